// Stand-in for AppLovin MAX's MaxNativeAdView (ad service, not served here): the view a native ad is rendered into.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
    }

    /** Inflates the binder's layout; a view without a binder is the loader's own empty template. */
    void render() {
        if (binder != null && getChildCount() == 0) {
            LayoutInflater.from(getContext()).inflate(binder.layoutResourceId, this, true);
        }
    }
}
