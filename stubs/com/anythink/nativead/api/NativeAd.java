// Stand-in for TopOn's NativeAd (ad service, not served here): one loaded native ad, rendered and shown in an ATNativeView.
package com.anythink.nativead.api;

import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final ATAdInfo adInfo;
    private final boolean nativeExpress;
    private final int width;
    private final int height;
    private ATNativeEventListener nativeEventListener;
    private ATNativeDislikeListener dislikeCallbackListener;
    private ATNativeView container;

    NativeAd(ATAdInfo adInfo, boolean nativeExpress, int width, int height) {
        this.adInfo = adInfo;
        this.nativeExpress = nativeExpress;
        this.width = width;
        this.height = height;
    }

    /** True for a template ad the network renders itself; false for one the app must render. */
    public boolean isNativeExpress() {
        return nativeExpress;
    }

    public void setNativeEventListener(ATNativeEventListener nativeEventListener) {
        this.nativeEventListener = nativeEventListener;
    }

    public ATNativeEventListener getNativeEventListener() {
        return nativeEventListener;
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener dislikeCallbackListener) {
        this.dislikeCallbackListener = dislikeCallbackListener;
    }

    public ATNativeDislikeListener getDislikeCallbackListener() {
        return dislikeCallbackListener;
    }

    /** Renders the template, at the size the request asked for, into the container. */
    public void renderAdContainer(ATNativeView container, View selfRenderView) {
        this.container = container;
        container.addView(new View(container.getContext()), new ViewGroup.LayoutParams(width, height));
    }

    /** Tracks the container: its impression is reported once it is on screen. */
    public void prepare(ATNativeView container, View clickView) {
        if (container.isAttachedToWindow()) {
            nativeEventListener.onAdImpressed(container, adInfo);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                container.removeOnAttachStateChangeListener(this);
                nativeEventListener.onAdImpressed(container, adInfo);
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void destory() {
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }
}
