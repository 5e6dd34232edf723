/*
 * Builds a full-screen popup with an image and a skip label, shows it, and starts the close timer
 * only after BannerFactory.loadImage reports the image shown. Skip and timer share one close
 * Runnable that clears pending timers and reports onClick(1) only while the popup is showing.
 * Returns null when the activity is finishing or the popup can't be shown.
 */
package com.bridetra.alone.ssp.obf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridetra.alone.ssp.core.AdLog;
import com.bridetra.alone.ssp.core.AdPopupWindow;
import com.bridetra.alone.ssp.data.ViewData;
import com.bridetra.alone.ssp.entity.ViewEntity;
import com.bridetra.alone.ssp.listener.ViewClickListener;

/**
 * The own full-screen (splash) ad: a popup over the whole activity with the ad's image, closing itself
 * after its show time (the ad's showTime in seconds, else the first kept ShowTimeStore time, else 5 s).
 * Shown: listener.onSuccess(bidId) and the nurls; its skip control or the end of the time: onClick(1)
 * and dismiss; tap: onClick(2) and the click action.
 */
public class FullScreenFactory {

    private static final int DEFAULT_SHOW_TIME = 5000;

    public static AdPopupWindow create(final Activity activity, ViewEntity entity, final ViewData viewData,
                                       final ViewClickListener listener) {
        // A finishing activity can't host the popup, so nothing is built or reported and the
        // caller gets null.
        if (activity.isFinishing()) {
            return null;
        }
        FrameLayout content = new FrameLayout(activity);
        final ImageView image = new ImageView(activity);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(activity);
        skip.setText("跳过");
        skip.setPadding(24, 12, 24, 12);
        content.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        final AdPopupWindow window = new AdPopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // Bound to the main looper, so the delayed close dismisses the popup on the UI thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable close = new Runnable() {
            @Override
            public void run() {
                // Removing its own pending post means a skip before the timer fires ends things
                // once; the isShowing check stops a second onClick(1) when the timer or skip comes
                // after dismissal.
                handler.removeCallbacks(this);
                if (window.isShowing()) {
                    PopupHelper.dismiss(window);
                    listener.onClick(1);
                }
            }
        };
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(2);
                PopupHelper.click(activity, viewData);
            }
        });
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close.run();
            }
        });
        try {
            window.showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        } catch (RuntimeException e) {
            AdLog.warn(FullScreenFactory.class, "popup not shown: " + e);
            return null;
        }
        // For showTime 3 the delay is 3000 ms; 0 or less takes ShowTimeStore.first with 5000 ms as
        // its default.
        final int showTime = viewData.getShowTime() > 0 ? viewData.getShowTime() * 1000
                : ShowTimeStore.first(activity, DEFAULT_SHOW_TIME);
        // Type 2 tags the reports as splash; on a failed load, loadImage dismisses the popup and
        // onShown never runs, so no timer is posted.
        BannerFactory.loadImage(activity, window, image, viewData, listener, 2, new Runnable() {
            @Override
            public void run() {
                handler.postDelayed(close, showTime);
            }
        });
        return window;
    }
}
