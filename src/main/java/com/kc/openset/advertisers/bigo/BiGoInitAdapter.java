/*
 * Handles BiGo start-up under BaseInit. init logs, marks the network as started and then as
 * successful, and notifies a non-null listener. All of this happens at once, and the BiGo SDK
 * itself is never started. getCurrentVersion asks BigoAdSdk at run time, and the other getters
 * return fixed strings.
 */
package com.kc.openset.advertisers.bigo;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;

import sg.bigo.ads.BigoAdSdk;

public class BiGoInitAdapter extends BaseInit {
    private final static String TAG = "BiGoInitAdapter";

    @Override
    public void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener) {
        LogUtilsBridge.writeD(TAG, "start init " + BiGoConfig.ADVERTISERS);
        startInit(BiGoConfig.ADVERTISERS);

        initSuccess(BiGoConfig.ADVERTISERS);
        // A null listener is allowed and is skipped. Success has already been recorded in the base
        // first.
        if (advertisersInitListener != null)
            advertisersInitListener.initSuccess(BiGoConfig.ADVERTISERS);
    }

    @Override
    public String getCurrentVersion() {
        // The version comes from the linked SDK at run time, not from a fixed string.
        return BigoAdSdk.getSDKVersionName();
    }

    @Override
    public String getMaxAdapterVersion() {
        return "5.1.0.0";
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
