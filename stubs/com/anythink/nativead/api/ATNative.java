// Stand-in for TopOn's ATNative (ad service, not served here): requests native ads for one placement.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATNative {
    private static ATAdInfo fill;
    private static boolean fillNativeExpress;
    private static ATNative latest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ATNativeNetworkListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private NativeAd nativeAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
        latest = this;
    }

    /**
     * A test's or example's own call: the ad later requests are filled with, and whether the
     * placement serves template ads; null (the default) for no fill.
     */
    public static void setFill(ATAdInfo adInfo, boolean nativeExpress) {
        fill = adInfo;
        fillNativeExpress = nativeExpress;
    }

    /** The last one made, for a test to reach its ad's listeners. */
    public static ATNative getLatest() {
        return latest;
    }

    /** Request settings; "key_width" and "key_height" size the template in pixels. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void makeAdRequest() {
        ATAdInfo filled = fill;
        boolean nativeExpress = fillNativeExpress;
        handler.post(() -> {
            if (filled == null) {
                listener.onNativeAdLoadFail(AdError.noFill());
                return;
            }
            nativeAd = new NativeAd(filled, nativeExpress, size("key_width", ViewGroup.LayoutParams.MATCH_PARENT),
                    size("key_height", ViewGroup.LayoutParams.WRAP_CONTENT));
            listener.onNativeAdLoaded();
        });
    }

    private int size(String key, int otherwise) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : otherwise;
    }

    /** The loaded ad, or null while none is loaded. */
    public NativeAd getNativeAd() {
        return nativeAd;
    }
}
