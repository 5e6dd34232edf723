package com.bridetra.alone.ssp.obf;

import com.bridetra.alone.ssp.core.AdPopupWindow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shown own-ad popups by name ("AppBanner" is the banner).
 */
public class PopupRegistry {
	public static Map<String, AdPopupWindow> popups = new ConcurrentHashMap<String, AdPopupWindow>();
}
