// Stand-in for the host ad SDK's BaseNativeViewBridge (host program, not served here): what a native adapter rendering into the host's layout extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

import com.kc.openset.ad.NativeViewConfig;

public abstract class BaseNativeViewBridge extends BaseAdBridge {
    private NativeViewConfig nativeViewConfig;

    public void setNativeViewConfig(NativeViewConfig nativeViewConfig) {
        this.nativeViewConfig = nativeViewConfig;
    }

    protected NativeViewConfig getNativeViewConfig() {
        return nativeViewConfig;
    }

    public abstract void toShowAd(Activity activity);

    /** Hands the rendered ad view to the host, which places it. */
    protected void viewLoadToShow(View view) {
        report("viewLoadToShow", view);
    }
}
