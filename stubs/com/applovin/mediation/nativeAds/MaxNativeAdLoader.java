// Stand-in for AppLovin MAX's MaxNativeAdLoader (ad service, not served here): loads a native ad and renders it into a view.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import java.lang.ref.WeakReference;

public class MaxNativeAdLoader {
    private static MaxAd fill;
    private static MaxNativeAdLoader latest;

    private final String adUnitId;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxNativeAdListener listener;
    /** Weak: the view is the app's to keep once it is handed over. */
    private WeakReference<MaxNativeAdView> renderedView;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
        latest = this;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(MaxAd ad) {
        fill = ad;
    }

    /** The last one made, for a test to reach its listener. */
    public static MaxNativeAdLoader getLatest() {
        return latest;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public MaxNativeAdListener getNativeAdListener() {
        return listener;
    }

    /** Renders into a view of the loader's own. */
    public void loadAd() {
        loadAd(new MaxNativeAdView(null, context));
    }

    /** Renders into the caller's view, built from its binder. */
    public void loadAd(MaxNativeAdView view) {
        MaxAd filled = fill;
        handler.post(() -> {
            if (filled == null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.noFill());
                return;
            }
            view.render();
            renderedView = new WeakReference<>(view);
            listener.onNativeAdLoaded(view, filled);
        });
    }

    /** Frees the rendered view. */
    public void destroy(MaxAd ad) {
        handler.removeCallbacksAndMessages(null);
        if (renderedView != null && renderedView.get() != null) {
            renderedView.get().removeAllViews();
        }
        renderedView = null;
    }
}
