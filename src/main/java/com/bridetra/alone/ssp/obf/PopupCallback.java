package com.bridetra.alone.ssp.obf;

import android.app.Activity;

/**
 * Buttons of a PopupHelper dialog.
 */
public interface PopupCallback {
	void doPositiveClick(Activity activity, boolean saveSetting);

	void doNegativeClick();
}
