package com.kc.openset.advertisers.pangle;

import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.config.AdvertisersInitListener;

/**
 * Init bridge for Pangle. The SDK version is read at runtime, while the adapter versions are fixed
 * strings.
 */
public class PangleInitAdapter extends BaseInit {

    private static final String TAG = "PangleInitAdapter";

    @Override
    public String getCurrentVersion() {
        return PAGSdk.getSDKVersion();
    }

    /**
     * Success is reported right after start, to BaseInit and the listener, with no call into
     * PAGSdk; the ids passed in are not used.
     */
    @Override
    public void init(String advAppId, String liveAppId, AdvertisersInitListener initListener) {
        LogUtilsBridge.writeD(TAG, "start init pangle");
        startInit(PangleConfig.ADVERTISERS);
        initSuccess(PangleConfig.ADVERTISERS);
        if (initListener != null)
            initListener.initSuccess(PangleConfig.ADVERTISERS);
    }

    @Override
    public String getMaxAdapterVersion() {
        return "6.4.0.6.0";
    }

    @Override
    public String getSsAdapterVersion() {
        return "#unknow";
    }

    @Override
    public String getTpnAdapterVersion() {
        return "6.4.56";
    }
}
