// Stand-in for TopOn's ATBannerView (ad service, not served here): a banner that loads into itself and is shown once on screen.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import java.util.HashMap;
import java.util.Map;

public class ATBannerView extends FrameLayout {
    private static ATAdInfo fill;
    private static ATBannerView latest;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private ATBannerListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private ATAdInfo loadedAd;

    public ATBannerView(Context context) {
        super(context);
        latest = this;
    }

    /** A test's or example's own call: the ad later loads are filled with; null (the default) for no fill. */
    public static void setFill(ATAdInfo adInfo) {
        fill = adInfo;
    }

    /** The last one made, for a test to reach its listener. */
    public static ATBannerView getLatest() {
        return latest;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public ATBannerListener getBannerAdListener() {
        return listener;
    }

    public void setPlacementId(String placementId) {
    }

    /** Request settings; "key_width" and "key_height" size the creative in pixels. */
    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void loadAd() {
        ATAdInfo filled = fill;
        handler.post(() -> {
            if (filled == null) {
                listener.onBannerFailed(AdError.noFill());
                return;
            }
            loadedAd = filled;
            addView(new View(getContext()), new ViewGroup.LayoutParams(size("key_width"), size("key_height")));
            listener.onBannerLoaded();
            if (isAttachedToWindow()) {
                listener.onBannerShow(loadedAd);
            }
        });
    }

    private int size(String key) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loadedAd != null) {
            listener.onBannerShow(loadedAd);
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        removeAllViews();
        loadedAd = null;
    }
}
