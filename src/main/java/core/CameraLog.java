package core;

import android.util.Log;

/**
 * Camera log, written to the Android log.
 */
public final class CameraLog {
    private CameraLog() {}

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
