/*
 * Registers the BiGo network with the shared advertiser configuration and passes its start-up and
 * version queries on to BiGoInitAdapter. initialize builds one OriginalInitConfigBeanBridge and
 * hands it to AdvertisersConfigBridge. The bean carries this class, the network key, the display
 * name, the minimum version and the BigoAdSdk class name to check for. init and the version
 * getters fetch the adapter through BaseInit.getInstance and return or run its result unchanged,
 * so this class keeps no state.
 */
package com.kc.openset.advertisers.bigo;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.config.AdvertisersInitListener;

public class BiGoConfig extends BaseConfig {

    /**
     * Lowercase network key. BiGoInitAdapter uses this same constant for startInit, initSuccess
     * and the listener callback, so it has to match the key in the registered bean.
     */
    public static final String ADVERTISERS = "bigo";
    public static final String ADVERTISERS_NAME = "BiGo";

    public static final String FRONT = "BiGo";

    private final static String TAG = "BigoConfig";

    private static final String CHECK_PACKAGE = "sg.bigo.ads.BigoAdSdk";
    private static final String MINI_SUPPORT_TO_VERSION = "5.1.0";

    /**
     * 添加 sdk 所需 adapter
     */
    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, "bigo add adapter");
    }

    /**
     * 初始化广告厂商配置信息
     */
    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, "bigo init config");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder().
                setSdkConfigClass(BiGoConfig.class).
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
        BaseInit.getInstance(BiGoInitAdapter.class).init(mediaId, appId, advertisersInitListener);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(BiGoInitAdapter.class).getCurrentVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return BaseInit.getInstance(BiGoInitAdapter.class).getMaxAdapterVersion();
    }

    @Override
    public String getTpnAdapterVersion() {
        return BaseInit.getInstance(BiGoInitAdapter.class).getTpnAdapterVersion();
    }

    @Override
    public String getSsAdapterVersion() {
        return BaseInit.getInstance(BiGoInitAdapter.class).getSsAdapterVersion();
    }
}
