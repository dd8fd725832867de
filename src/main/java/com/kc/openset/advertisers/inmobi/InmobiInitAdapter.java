/*
 * Handles InMobi start-up under BaseInit. init logs, marks the network as started and then as
 * successful, and notifies a non-null listener. All of this happens at once, without starting the
 * InMobi SDK itself. getCurrentVersion asks InMobiSdk at run time, and the other getters return
 * fixed strings.
 */
package com.kc.openset.advertisers.inmobi;

import com.inmobi.sdk.InMobiSdk;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;

public class InmobiInitAdapter extends BaseInit {
    private final static String TAG = "InmobiInitAdapter";

    @Override
    public void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener) {
        LogUtilsBridge.writeD(TAG, "start init " + InmobiConfig.ADVERTISERS);
        startInit(InmobiConfig.ADVERTISERS);

        initSuccess(InmobiConfig.ADVERTISERS);
        // A null listener is allowed and is skipped. The base already holds the success state by
        // this point.
        if (advertisersInitListener != null)
            advertisersInitListener.initSuccess(InmobiConfig.ADVERTISERS);
    }

    @Override
    public String getCurrentVersion() {
        // The version is read at run time from the linked InMobi SDK.
        return InMobiSdk.getVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return "10.8.0.0";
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
