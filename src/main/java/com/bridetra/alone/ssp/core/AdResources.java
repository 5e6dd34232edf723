package com.bridetra.alone.ssp.core;

import android.content.Context;

/**
 * Resources the networks' splash screens show: the app's icon as logo on a plain background.
 */
public class AdResources {

	public static int getLogoResId(Context context) {
		return context.getApplicationInfo().icon;
	}

	public static int getBackgroundResId(Context context) {
		return android.R.color.white;
	}
}
