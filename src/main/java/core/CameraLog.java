package core;

import android.util.Log;

/**
 * Camera log, written to the Android log.
 */
public class CameraLog {
    protected CameraLog() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
