package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.alone.ssp.core.AdLoader;
import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.AdPopupWindow;
import com.bridetra.alone.ssp.core.AdReporter;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.ViewClickListener;

import pl.droidsonroids.gif.GifDrawable;

/**
 * The own banner: a popup at the bottom of the activity, as wide as the screen and an eighth of its
 * shorter side high, showing the ad's image. Shown: listener.onSuccess(bidId) and the nurls; close
 * control: onClick(1) and dismiss; tap: onClick(2) and the click action.
 */
public class BannerFactory {

	public static AdPopupWindow currentBanner;

	public static AdPopupWindow create(Activity activity, ViewEntity entity, ViewData viewData,
			ViewClickListener listener, boolean closable) {
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
		AdPopupWindow window = show(activity, viewData, listener, screenWidth,
				Math.min(screenWidth, screenHeight) / 8, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, closable, 0);
		if (window != null) {
			currentBanner = window;
			PopupRegistry.popups.put("AppBanner", window);
		}
		return window;
	}

	/**
	 * Shows the popup at once and loads the image into it; a failed load dismisses it and tells the
	 * listener onFailed(10100). type is the ad type (0 banner, 1 interstitial) of the reports.
	 */
	static AdPopupWindow show(final Activity activity, final ViewData viewData, final ViewClickListener listener,
			int width, int height, int gravity, boolean closable, final int type) {
		if (activity.isFinishing()) {
			return null;
		}
		FrameLayout content = new FrameLayout(activity);
		final ImageView image = new ImageView(activity);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		content.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		final AdPopupWindow window = new AdPopupWindow(content, width, height);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick(2);
				PopupHelper.click(activity, viewData);
			}
		});
		if (closable) {
			TextView close = new TextView(activity);
			close.setText("×");
			close.setPadding(16, 0, 16, 0);
			content.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
			close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onClick(1);
					PopupHelper.dismiss(window);
				}
			});
		}
		try {
			window.showAtLocation(activity.getWindow().getDecorView(), gravity, 0, 0);
		} catch (RuntimeException e) {
			AdLog.warn(BannerFactory.class, "popup not shown: " + e);
			return null;
		}
		loadImage(activity, window, image, viewData, listener, type, null);
		return window;
	}

	/**
	 * Loads the ad's image into the shown popup. Loaded: the nurls, a shown report, onSuccess(bidId),
	 * then onShown (may be null); failed: dismiss, a failed report and onFailed(10100). type is the ad
	 * type of the reports (0 banner, 1 interstitial, 2 splash).
	 */
	static void loadImage(Activity activity, final AdPopupWindow window, final ImageView image,
			final ViewData viewData, final ViewClickListener listener, final int type, final Runnable onShown) {
		AdLoader.getInstance().load(viewData.getResUrl(), activity, new AdLoader.AdLoadListener() {
			@Override
			public void onError(String error, String url) {
				AdLog.warn(BannerFactory.class, "image failed " + url + ": " + error);
				PopupHelper.dismiss(window);
				AdReporter.getInstance().reportEvent("bridetra", false, type);
				listener.onFailed(10100);
			}

			@Override
			public void onGifLoaded(GifDrawable drawable, String url) {
				image.setImageDrawable(drawable);
				shown();
			}

			@Override
			public void setIcon(Bitmap bitmap, String url) {
				image.setImageBitmap(bitmap);
				shown();
			}

			@Override
			public void onFinish() {
			}

			private void shown() {
				PopupHelper.track(viewData.getNurls());
				AdReporter.getInstance().reportEvent("bridetra", true, type);
				listener.onSuccess(viewData.getBidId());
				if (onShown != null) {
					onShown.run();
				}
			}
		}, 0, type);
	}
}
