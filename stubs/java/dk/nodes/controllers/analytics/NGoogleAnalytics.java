package dk.nodes.controllers.analytics;

import android.app.Activity;

import dk.nodes.utils.NLog;

/**
 * Stand-in for the analytics service: it only logs the name of the screen that was viewed.
 */
public class NGoogleAnalytics {
    public static void trackView(Activity activity, String screenName) {
        NLog.i("NGoogleAnalytics", "View: " + screenName);
    }
}
