/*
 * Registers the BidMachine network with the shared advertiser configuration and passes its
 * start-up and version queries on to BidMachineInitAdapter. initialize builds one
 * OriginalInitConfigBeanBridge and hands it to AdvertisersConfigBridge. The bean carries this
 * class, the network key, the display name, the minimum version and a class name to check for.
 * init and the four version getters each fetch the adapter through BaseInit.getInstance and run it
 * or return its result unchanged, so this class keeps no state of its own.
 */
package com.kc.openset.advertisers.bidmachine;

import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.config.AdvertisersInitListener;

public class BidMachineConfig extends BaseConfig {

    /**
     * Lowercase network key. BidMachineInitAdapter passes this same value to startInit,
     * initSuccess and the listener, so it has to match the key in the bean registered by
     * initialize.
     */
    public static final String ADVERTISERS = "bidmachine";
    public static final String ADVERTISERS_NAME = "BidMachine";

    public static final String FRONT = "BidMachine";

    private final static String TAG = "BidMachineConfig";

    private static final String CHECK_PACKAGE = "io.bidmachine.BidMachine";
    /**
     * Minimum supported SDK version placed in the registered bean.
     * BidMachineInitAdapter.getMaxAdapterVersion returns the same version with a fourth component
     * added: 3.1.1 becomes 3.1.1.0.
     */
    private static final String MINI_SUPPORT_TO_VERSION = "3.1.1";

    /**
     * 添加 sdk 所需 adapter
     */
    @Override
    public void addAdapter() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " add adapter");
        // bidmachine 不需要加 adapter
    }

    @Override
    public void initialize() {
        LogUtilsBridge.writeD(TAG, ADVERTISERS + " init config");
        AdvertisersConfigBridge.addOriginalInitConfigBeanList(new OriginalInitConfigBeanBridge.Builder().
                setSdkConfigClass(BidMachineConfig.class).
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
        // Each call fetches the adapter again from BaseInit.getInstance instead of holding it in a
        // field.
        BaseInit.getInstance(BidMachineInitAdapter.class).init(mediaId, appId, advertisersInitListener);
    }

    @Override
    public String getCurrentVersion() {
        return BaseInit.getInstance(BidMachineInitAdapter.class).getCurrentVersion();
    }

    @Override
    public String getMaxAdapterVersion() {
        return BaseInit.getInstance(BidMachineInitAdapter.class).getMaxAdapterVersion();
    }

    @Override
    public String getTpnAdapterVersion() {
        return BaseInit.getInstance(BidMachineInitAdapter.class).getTpnAdapterVersion();
    }

    @Override
    public String getSsAdapterVersion() {
        return BaseInit.getInstance(BidMachineInitAdapter.class).getSsAdapterVersion();
    }

}
