// Stand-in for the host ad SDK's BaseDrawNativeBridge (host program, not served here): what a draw (full-screen feed) native adapter extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

public abstract class BaseDrawNativeBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    /** Hands the rendered draw ad view to the host, which places it. */
    protected void drawNativeLoadToShow(View view) {
        report("drawNativeLoadToShow", view);
    }
}
