/*
 * Stand-in for the channel SDK's splash (com.torsato.SdkSplashActivity): shows a plain splash for
 * a moment, then calls onSplashStop(); its onDestroy runs the ON_SPLASH_DESTROY hooks with itself.
 */
package com.torsato;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.torsato.common.PluginNode;
import com.torsato.common.PluginUtils;

public class SdkSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stop = new Runnable() {
        public void run() {
            onSplashStop();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView splash = new TextView(this);
        splash.setText(getApplicationInfo().loadLabel(getPackageManager()));
        splash.setGravity(Gravity.CENTER);
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.BLACK);
        setContentView(splash);
        handler.postDelayed(stop, SPLASH_MILLIS);
    }

    /** Called when the splash ends; the app overrides it to open its game activity. */
    public void onSplashStop() {
        finish();
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(stop);
        super.onDestroy();
        PluginUtils.getInstance().invokePlugin(PluginNode.ON_SPLASH_DESTROY, this);
    }
}
