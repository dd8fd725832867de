/*
 * Reports the ad network as initialised: it logs the start, records start and then success through
 * the base class, and tells the listener, when there is one. The version getters return the SDK's
 * runtime version and fixed strings.
 */
package com.kc.openset.advertisers.fyber;

import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;

public class FyberInitAdapter extends BaseInit {
    private final static String TAG = "FyberInitAdapter";

    @Override
    public void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener) {
        LogUtilsBridge.writeD(TAG, "start init " + FyberConfig.ADVERTISERS);
        startInit(FyberConfig.ADVERTISERS);

        initSuccess(FyberConfig.ADVERTISERS);
        // A null listener is allowed; success is still recorded in the base class before the
        // listener is told.
        if (advertisersInitListener != null)
            advertisersInitListener.initSuccess(FyberConfig.ADVERTISERS);
    }

    @Override
    public String getCurrentVersion() {
        return InneractiveAdManager.getVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return "8.3.3.0";
    }

    @Override
    public String getTpnAdapterVersion() {
        return "6.4.56";
    }

    @Override
    public String getSsAdapterVersion() {
        return "#unknow";
    }
}
