/*
 * Shared by the ad-network stand-ins in stubs/ (Yumi, Uniplay, Lanmei and the network HemediaAdManager
 * drives), not a network itself: the plain placeholder views they show where a real ad would be, and
 * the main-looper hand-off that makes their loading asynchronous.
 */
package adstandin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class Placeholder {
    /** How long a stand-in video plays and a stand-in splash stays, in ms. */
    public static final long PLAY_MS = 5000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Placeholder() {
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void postDelayed(Runnable task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }

    public static void cancel(Runnable task) {
        MAIN.removeCallbacks(task);
    }

    /** A solid-colour view with the word "AD"; a tap runs onTap. */
    public static TextView word(Context context, final Runnable onTap) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.rgb(0xef, 0x6c, 0x00));
        view.setMinHeight(120);
        view.setOnClickListener(v -> onTap.run());
        return view;
    }

    /** The word view with a "Close" control in its corner (banners, splashes). */
    public static FrameLayout withClose(Context context, Runnable onTap, final Runnable onClose) {
        FrameLayout box = new FrameLayout(context);
        box.addView(word(context, onTap));
        TextView close = new TextView(context);
        close.setText("Close");
        close.setOnClickListener(v -> onClose.run());
        box.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return box;
    }

    /**
     * Shows the word view in a dialog with a "Close" button (interstitials, videos). A context that is
     * not an activity gets an overlay window, as an SDK that is handed the application context would.
     */
    public static Dialog dialog(Context context, Runnable onTap, final Runnable onClose) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(word(context, onTap))
                .setNegativeButton("Close", (d, which) -> onClose.run())
                .setCancelable(false)
                .create();
        if (!(context instanceof android.app.Activity)) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        }
        dialog.show();
        return dialog;
    }

    /** Takes a view out of its parent, if it has one. */
    public static void remove(View view) {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
