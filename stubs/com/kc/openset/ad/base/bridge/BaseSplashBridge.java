// Stand-in for the host ad SDK's BaseSplashBridge (host program, not served here): what a splash adapter extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseSplashBridge extends BaseAdBridge {
    /** Shows the loaded splash into the host's container. */
    public abstract void toShowAd(Activity activity, ViewGroup container);
}
