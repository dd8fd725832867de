/*
 * Registers the Fyber network with the shared advertiser configuration and passes its start-up and
 * version queries on to FyberInitAdapter. initialize builds one OriginalInitConfigBeanBridge and
 * hands it to AdvertisersConfigBridge. The bean carries this class, the network key, the display
 * name, the minimum version and the InneractiveAdManager class name to check for. init and the
 * four version getters fetch the adapter through BaseInit.getInstance and return or run its result
 * unchanged, so this class keeps no state.
 */
package com.kc.openset.advertisers.fyber;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.config.AdvertisersInitListener;

public class FyberConfig extends BaseConfig {

    /**
     * Lowercase network key, stored in the bean registered by initialize. Other code that names
     * this network by key has to use the same string.
     */
    public static final String ADVERTISERS = "fyber";
    public static final String ADVERTISERS_NAME = "Fyber";

    public static final String FRONT = "Fyber";

    private final static String TAG = "FyberConfig";

    private static final String CHECK_PACKAGE = "com.fyber.inneractive.sdk.external.InneractiveAdManager";
    /**
     * Minimum supported SDK version, 8.3.3, carried in the bean built by initialize.
     */
    private static final String MINI_SUPPORT_TO_VERSION = "8.3.3";

    /**
     * 添加 sdk 所需 adapter
     */
    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " add adapter");
        // fyber 不需要加 adapter
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " init config");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder().
                setSdkConfigClass(FyberConfig.class).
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
        // The adapter is fetched again from BaseInit.getInstance on every call. The same happens
        // in each getter below, rather than the adapter being kept in a field.
        BaseInit.getInstance(FyberInitAdapter.class).init(mediaId, appId, advertisersInitListener);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(FyberInitAdapter.class).getCurrentVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return BaseInit.getInstance(FyberInitAdapter.class).getMaxAdapterVersion();
    }

    @Override
    public String getTpnAdapterVersion() {
        return BaseInit.getInstance(FyberInitAdapter.class).getTpnAdapterVersion();
    }

    @Override
    public String getSsAdapterVersion() {
        return BaseInit.getInstance(FyberInitAdapter.class).getSsAdapterVersion();
    }

}
