import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bidmachine.BidMachineConfig;
import com.kc.openset.advertisers.bigo.BiGoConfig;
import com.kc.openset.advertisers.fyber.FyberConfig;
import com.kc.openset.advertisers.inmobi.InmobiConfig;
import com.kc.openset.advertisers.max.MaxInitAdapter;
import com.kc.openset.advertisers.pangle.PangleConfig;
import com.kc.openset.config.AdvertisersInitListener;
import com.kc.openset.config.GlobalConfigBridge;
import com.kc.openset.util.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Plays the host ad SDK: registers the network configs, inits each network and MAX. */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {
    private final AdvertisersInitListener initListener = new AdvertisersInitListener() {
        @Override
        public void initSuccess(String advertisers) {
            System.out.println("listener: init success " + advertisers);
        }

        @Override
        public void initFail(String message) {
            System.out.println("listener: init fail " + message);
        }
    };

    @Test
    public void registerAndInitNetworks() throws Exception {
        ContextUtils.setContext(RuntimeEnvironment.getApplication());
        GlobalConfigBridge.setPrivacyPolicy(true, "https://example.com/privacy");
        BaseInit.setInitStateListener((advertisers, state) -> System.out.println("host heard: " + advertisers + " " + state));

        for (BaseConfig config : new BaseConfig[]{new BidMachineConfig(), new BiGoConfig(), new FyberConfig(),
                new InmobiConfig(), new PangleConfig()}) {
            config.initialize();
        }
        for (OriginalInitConfigBeanBridge bean : AdvertisersConfigBridge.getOriginalInitConfigBeanList()) {
            System.out.println("registered: " + bean);
            BaseConfig config = bean.getSdkConfigClass().getDeclaredConstructor().newInstance();
            config.addAdapter();
            config.init("media-id", "app-id", initListener);
            System.out.println("  " + bean.getAdvertisers() + " state " + BaseInit.getInitState(bean.getAdvertisers())
                    + ", sdk " + config.getCurrentVersion() + ", max adapter " + config.getMaxAdapterVersion()
                    + ", tpn adapter " + config.getTpnAdapterVersion() + ", ss adapter " + config.getSsAdapterVersion());
        }

        MaxInitAdapter max = BaseInit.getInstance(MaxInitAdapter.class);
        max.init("max-sdk-key", null, initListener);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("max state " + BaseInit.getInitState("max") + ", sdk " + max.getCurrentVersion()
                + ", max adapter " + max.getMaxAdapterVersion());
    }
}
