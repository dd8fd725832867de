// Stand-in for the host ad SDK's LogUtilsBridge (host program, not served here).
package com.kc.openset.ad.base.bridge.utils;

import android.util.Log;

public class LogUtilsBridge {
    public static void writeD(String tag, String message) {
        Log.d(tag, message);
    }
}
