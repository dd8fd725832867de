/*
 * Registers the InMobi network with the shared advertiser configuration and passes its start-up
 * and version queries on to InmobiInitAdapter. initialize builds one OriginalInitConfigBeanBridge
 * and hands it to AdvertisersConfigBridge. The bean carries this class, the network key, the
 * display name, the minimum version and the InMobiSdk class name to check for. init and the
 * version getters fetch the adapter through BaseInit.getInstance and return or run its result
 * unchanged, so this class keeps no state.
 */
package com.kc.openset.advertisers.inmobi;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.config.AdvertisersInitListener;

public class InmobiConfig extends BaseConfig {

    /**
     * Lowercase network key. InmobiInitAdapter passes this same constant to startInit, initSuccess
     * and the listener, so it has to match the key in the registered bean.
     */
    public static final String ADVERTISERS = "inmobi";
    public static final String ADVERTISERS_NAME = "Inmobi";

    public static final String FRONT = "Inmobi";

    private final static String TAG = "InmobiConfig";

    private static final String CHECK_PACKAGE = "com.inmobi.sdk.InMobiSdk";
    private static final String MINI_SUPPORT_TO_VERSION = "10.8.0";

    /**
     * 添加 sdk 所需 adapter
     */
    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " add adapter");
        // inmobi 不需要加 adapter
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " init config");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder().
                setSdkConfigClass(InmobiConfig.class).
                setAdvertisers(ADVERTISERS).
                setAdvertisersName(ADVERTISERS_NAME).
                setMiniSupportVersion(MINI_SUPPORT_TO_VERSION).
                setCheckPackageList(CHECK_PACKAGE).
                build());
    }

    /**
     * 执行初始化方法
     */
    @Override
    public void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener) {
        BaseInit.getInstance(InmobiInitAdapter.class).init(mediaId, appId, advertisersInitListener);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(InmobiInitAdapter.class).getCurrentVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return BaseInit.getInstance(InmobiInitAdapter.class).getMaxAdapterVersion();
    }

    @Override
    public String getTpnAdapterVersion() {
        return BaseInit.getInstance(InmobiInitAdapter.class).getTpnAdapterVersion();
    }

    @Override
    public String getSsAdapterVersion() {
        return BaseInit.getInstance(InmobiInitAdapter.class).getSsAdapterVersion();
    }

}
