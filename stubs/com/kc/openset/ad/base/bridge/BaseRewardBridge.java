// Stand-in for the host ad SDK's BaseRewardBridge (host program, not served here): what a rewarded-video adapter extends.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;

public abstract class BaseRewardBridge extends BaseAdBridge {
    public abstract void toShowAd(Activity activity);

    protected void doAdReward() {
        report("doAdReward");
    }

    protected void doAdVideoStart() {
        report("doAdVideoStart");
    }

    protected void doAdVideoEnd() {
        report("doAdVideoEnd");
    }
}
