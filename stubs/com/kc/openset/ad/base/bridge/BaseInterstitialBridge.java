// Stand-in for the host ad SDK's BaseInterstitialBridge (host program, not served here): what an interstitial adapter extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseInterstitialBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);
}
