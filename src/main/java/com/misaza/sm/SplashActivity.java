/*
 * Launches HeroUMainActivity once the SDK splash stops, then finishes so Back skips the splash.
 */
package com.misaza.sm;

import android.content.Intent;

import com.torsato.SdkSplashActivity;

public class SplashActivity extends SdkSplashActivity {
    public void onSplashStop() {
        Intent intent = new Intent(this, HeroUMainActivity.class);
        startActivity(intent);
        finish();
    }
}
