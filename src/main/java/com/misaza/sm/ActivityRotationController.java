/*
 * Lets an activity turn with the device by requesting sensor orientation when openActivityRotation
 * is called.
 */
package com.misaza.sm;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Lets an activity follow the device's rotation.
 */
public class ActivityRotationController {
    private final Activity activity;

    public ActivityRotationController(Activity activity) {
        this.activity = activity;
    }

    public void openActivityRotation() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
}
