/*
 * A plain holder of public fields for one ad view: its popup, size and offset, click listener,
 * image, source URL, tag, container and context, with no behavior.
 */
package com.bridetra.alone.ssp.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Description:广告视图持有类
 * 
 */
public class AdViewHolder {
	public AdPopupWindow adView;
	public int viewWidth;
	public int viewHeight;
	public int offsetX;
	public int offsetY;
	public View.OnClickListener clickListener;
	public Bitmap bitmap;
	public String resUrl;
	public String tag;
	public RelativeLayout container;
	public Context context;
}
