/*
 * Checks five network configs (BidMachine, BiGo, Fyber, Inmobi, Pangle), always in the fixed order
 * of the `configs` array. The first test registers each config and reads the bean it appended to
 * AdvertisersConfigBridge's list. The second test inits each config with one shared listener while
 * BaseInit's static state listener records transitions: every network must report STARTED, then
 * SUCCESS, then notify its listener before the next one starts. It also checks that each config
 * reports its SDK's version and that BaseInit hands out one adapter instance per class.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.anythink.network.bidmachine.BmaATConst;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bidmachine.BidMachineConfig;
import com.kc.openset.advertisers.bigo.BiGoConfig;
import com.kc.openset.advertisers.fyber.FyberConfig;
import com.kc.openset.advertisers.fyber.FyberInitAdapter;
import com.kc.openset.advertisers.inmobi.InmobiConfig;
import com.kc.openset.advertisers.pangle.PangleConfig;
import com.kc.openset.config.AdvertisersInitListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import sg.bigo.ads.BigoAdSdk;

@RunWith(RobolectricTestRunner.class)
public class NetworkInitTest {
    /**
     * The order here must match the `expected` strings, the key list and the `sdkVersions` array
     * below.
     */
    private final BaseConfig[] configs = {new BidMachineConfig(), new BiGoConfig(), new FyberConfig(),
            new InmobiConfig(), new PangleConfig()};

    @Test
    public void eachConfigRegistersItsBean() {
        String[] expected = {
                "bidmachine|BidMachine|3.1.1|[io.bidmachine.BidMachine]",
                "bigo|BiGo|5.1.0|[sg.bigo.ads.BigoAdSdk]",
                "fyber|Fyber|8.3.3|[com.fyber.inneractive.sdk.external.InneractiveAdManager]",
                "inmobi|Inmobi|10.8.0|[com.inmobi.sdk.InMobiSdk]",
                "pangle|Pangle|6.4.0.2|[com.bytedance.sdk.openadsdk.api.init.PAGSdk]"};
        for (int i = 0; i < configs.length; i++) {
            // addAdapter then initialize appends one bean, so the last entry in the list belongs
            // to this config.
            configs[i].addAdapter();
            configs[i].initialize();
            List<OriginalInitConfigBeanBridge> beans = AdvertisersConfigBridge.getOriginalInitConfigBeanList();
            OriginalInitConfigBeanBridge bean = beans.get(beans.size() - 1);
            assertSame(configs[i].getClass(), bean.getSdkConfigClass());
            // Compared as key, display name, minimum supported version and the list of classes
            // checked for presence, joined with "|".
            assertEquals(expected[i], bean.getAdvertisers() + "|" + bean.getAdvertisersName() + "|"
                    + bean.getMiniSupportVersion() + "|" + bean.getCheckPackageList());
        }
    }

    @Test
    public void eachConfigInitsItsNetworkThroughOneAdapterInstance() {
        List<String> reports = new ArrayList<>();
        // The state listener is static, so it is cleared once the loop ends to keep it out of
        // other tests.
        BaseInit.setInitStateListener((advertisers, state) -> reports.add(advertisers + ":" + state));
        AdvertisersInitListener listener = new AdvertisersInitListener() {
            @Override
            public void initSuccess(String advertisers) {
                reports.add(advertisers + ":told");
            }

            @Override
            public void initFail(String message) {
                reports.add("failed:" + message);
            }
        };
        for (BaseConfig config : configs) {
            // The order is checked right after this loop with no looper idling, so each init
            // finishes synchronously here.
            config.init("media-1", "app-1", listener);
        }
        BaseInit.setInitStateListener(null);
        List<String> expected = new ArrayList<>();
        for (String key : new String[]{"bidmachine", "bigo", "fyber", "inmobi", "pangle"}) {
            expected.add(key + ":STARTED");
            expected.add(key + ":SUCCESS");
            expected.add(key + ":told");
            assertEquals(BaseInit.InitState.SUCCESS, BaseInit.getInitState(key));
        }
        assertEquals(expected, reports);
        // Repeated lookups of one adapter class return the same instance.
        assertSame(BaseInit.getInstance(FyberInitAdapter.class), BaseInit.getInstance(FyberInitAdapter.class));

        // Each entry is the version read from that network's SDK class, in `configs` order.
        String[] sdkVersions = {BmaATConst.getNetworkVersion(), BigoAdSdk.getSDKVersionName(),
                InneractiveAdManager.getVersion(), InMobiSdk.getVersion(), PAGSdk.getSDKVersion()};
        for (int i = 0; i < configs.length; i++) {
            assertEquals(sdkVersions[i], configs[i].getCurrentVersion());
        }
        FyberConfig fyber = new FyberConfig();
        // Fyber reports fixed adapter versions for the Max and TopOn paths, and "#unknow" for the
        // third path.
        assertEquals("8.3.3.0|6.4.56|#unknow", fyber.getMaxAdapterVersion() + "|"
                + fyber.getTpnAdapterVersion() + "|" + fyber.getSsAdapterVersion());
    }
}
