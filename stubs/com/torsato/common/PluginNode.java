/* Stand-in for the channel SDK's (com.torsato) plug-in nodes: the points where hooks run. */
package com.torsato.common;

public enum PluginNode {
    /** Data: the Application. */
    ON_APPLICATION_CREATE,
    /** Data: the splash activity. */
    ON_SPLASH_DESTROY,
    /** Data: the activity that called init. */
    AFTER_INIT,
    /** Data: the activity being destroyed. */
    ON_DESTROY
}
