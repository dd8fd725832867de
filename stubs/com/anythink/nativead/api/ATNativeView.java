// Stand-in for TopOn's ATNativeView (ad service, not served here): the container a native ad is rendered into.
package com.anythink.nativead.api;

import android.content.Context;

public class ATNativeView extends ATNativeAdView {
    public ATNativeView(Context context) {
        super(context);
    }
}
