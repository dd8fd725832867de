// Stand-in for the host ad SDK's ContextUtils (host program, not served here).
package com.kc.openset.util;

import android.content.Context;

public class ContextUtils {
    private static Context context;

    public static void setContext(Context context) {
        ContextUtils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
