/*
 * Application subclass with no members; the platform defaults apply unchanged.
 */
package com.misaza.sm;

import android.app.Application;

public class GameApplication extends Application {
}
