// Stand-in for the host ad SDK's BaseNativeBridge (host program, not served here): what a native adapter extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.View;

public abstract class BaseNativeBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    /** Hands the rendered ad view to the host, which places it. */
    protected void viewLoadToShow(View view) {
        report("viewLoadToShow", view);
    }
}
