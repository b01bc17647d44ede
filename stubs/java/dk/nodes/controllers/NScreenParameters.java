package dk.nodes.controllers;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Replacement for the dk.nodes screen helper: the display's width in dp, set by the activity, and
 * the conversion from dp to pixels.
 */
public class NScreenParameters {
    public static int screenWidth;
    private static float density = 1f;

    public static void setScreenParameters(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        density = metrics.density;
        screenWidth = (int) (metrics.widthPixels / density);
    }

    public static int getPix(int dp) {
        return (int) (dp * density);
    }
}
