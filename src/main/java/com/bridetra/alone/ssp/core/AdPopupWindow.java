package com.bridetra.alone.ssp.core;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The popup window an own ad (banner, block, full screen) is shown in.
 */
public class AdPopupWindow extends PopupWindow {

	public AdPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}
}
