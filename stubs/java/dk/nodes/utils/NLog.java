package dk.nodes.utils;

import android.util.Log;

/**
 * Replacement for the dk.nodes logger, written to android.util.Log.
 */
public class NLog {
    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }

    public static void e(String tag, Exception e) {
        Log.e(tag, e.toString(), e);
    }
}
