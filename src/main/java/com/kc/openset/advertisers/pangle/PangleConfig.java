/*
 * Registers the Pangle network with the shared advertiser configuration and forwards version
 * queries and init to the instance that BaseInit.getInstance returns for PangleInitAdapter.
 * initialize() only records metadata: the config class, the network name and display name, the
 * minimum supported SDK version, and the class whose presence is checked. Startup happens through
 * init(), which hands its arguments to the adapter unchanged. The version getters read values
 * straight from the adapter, so this class holds no state of its own beyond constants.
 */
package com.kc.openset.advertisers.pangle;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.config.AdvertisersInitListener;

public class PangleConfig extends BaseConfig {

    public static final String FRONT = "Pangle";
    public static final String ADVERTISERS = "pangle";
    public static final String ADVERTISERS_NAME = "Pangle";
    private static final String TAG = "PangleConfig";
    /**
     * The lowest Pangle SDK version this adapter accepts; it is passed to the registry in
     * initialize().
     */
    private static final String MINI_SUPPORT_TO_VERSION = "6.4.0.2";
    /**
     * The fully qualified name of the Pangle SDK entry class, registered in initialize() as the
     * class to check for.
     */
    private static final String CHECK_PACKAGE = "com.bytedance.sdk.openadsdk.api.init.PAGSdk";

    /**
     * Only writes a log line; no adapter object is registered here.
     */
    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS+" add adapter");
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(PangleInitAdapter.class).getCurrentVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return BaseInit.getInstance(PangleInitAdapter.class).getMaxAdapterVersion();
    }

    @Override
    public String getSsAdapterVersion() {
        return BaseInit.getInstance(PangleInitAdapter.class).getSsAdapterVersion();
    }

    @Override
    public String getTpnAdapterVersion() {
        return BaseInit.getInstance(PangleInitAdapter.class).getTpnAdapterVersion();
    }

    /**
     * PangleInitAdapter reports success right away, both to BaseInit and to a non-null listener,
     * and does not use either id.
     */
    @Override
    public void init(String appId, String appKey, AdvertisersInitListener initListener) {
        BaseInit.getInstance(PangleInitAdapter.class).init(appId, appKey, initListener);
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS+" init config");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(
                new OriginalInitConfigBeanBridge
                        .Builder()
                        .setSdkConfigClass(PangleConfig.class)
                        .setAdvertisers(ADVERTISERS)
                        .setAdvertisersName(ADVERTISERS_NAME)
                        .setMiniSupportVersion(MINI_SUPPORT_TO_VERSION)
                        .setCheckPackageList(CHECK_PACKAGE)
                        .build()
        );
    }
}
