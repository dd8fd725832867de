/*
 * Handles BidMachine start-up under BaseInit. init logs, marks the network as started and then as
 * successful in the base, and then tells the listener. All of this happens at once, with no
 * BidMachine SDK call. Only getCurrentVersion asks a library at run time, and the other getters
 * return fixed strings.
 */
package com.kc.openset.advertisers.bidmachine;

import com.anythink.network.bidmachine.BmaATConst;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;

public class BidMachineInitAdapter extends BaseInit {
    private final static String TAG = "BidMachineInitAdapter";

    @Override
    public void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener) {
        LogUtilsBridge.writeD(TAG, "start init " + BidMachineConfig.ADVERTISERS);
        startInit(BidMachineConfig.ADVERTISERS);

        initSuccess(BidMachineConfig.ADVERTISERS);
        // A null listener is allowed and simply gets no callback. By this point the base has
        // already recorded success.
        if (advertisersInitListener != null)
            advertisersInitListener.initSuccess(BidMachineConfig.ADVERTISERS);
    }

    @Override
    public String getCurrentVersion() {
        // The version is read at run time from the BmaATConst class instead of being fixed.
        return BmaATConst.getNetworkVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return "3.1.1.0";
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
