/*
 * Extends SdkApplication without adding anything, so its behavior is the base class's.
 */
package com.misaza.sm;

import com.torsato.SdkApplication;

public class HeroUGameApplication extends SdkApplication {
}
