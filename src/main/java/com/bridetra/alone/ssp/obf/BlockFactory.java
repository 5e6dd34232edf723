package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.view.Gravity;

import com.bridetra.alone.ssp.core.AdPopupWindow;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.ViewClickListener;

/**
 * The own interstitial: a centred popup, 4/5 of the shorter screen side wide and 4/7 of that high,
 * with the banner's events.
 */
public class BlockFactory {

	public static AdPopupWindow create(Activity activity, ViewEntity entity, ViewData viewData,
			ViewClickListener listener) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		int width = Math.min(screenWidth, screenHeight) * 4 / 5;
		return BannerFactory.show(activity, viewData, listener, width, width * 4 / 7, Gravity.CENTER, true, 1);
	}
}
