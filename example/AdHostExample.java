/*
 * Drives the ad SDK's host side under Robolectric in two tests. The first sets the context,
 * privacy flag and a state listener, runs initialize on five network configs, then walks the
 * registered config beans, building a fresh config per bean, adding its adapter, initializing it
 * and printing its state and versions; MAX comes last through BaseInit's shared instance. The
 * second fixes a fill on each SDK class, then for ten format adapters sets position, activity and
 * a report listener, loads, shows through the matching bridge type and prints the adapter's price
 * and source fields. The main looper is idled after each asynchronous step.
 */
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import static org.robolectric.Shadows.shadowOf;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.kc.openset.R;
import com.kc.openset.ad.NativeViewConfig;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.ad.base.bridge.BaseDrawNativeBridge;
import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.BaseNativeBridge;
import com.kc.openset.ad.base.bridge.BaseRewardBridge;
import com.kc.openset.ad.base.bridge.BaseSplashBridge;
import com.kc.openset.advertisers.bash.AdvertisersConfigBridge;
import com.kc.openset.advertisers.bash.BaseConfig;
import com.kc.openset.advertisers.bash.BaseInit;
import com.kc.openset.advertisers.bash.OriginalInitConfigBeanBridge;
import com.kc.openset.advertisers.bidmachine.BidMachineConfig;
import com.kc.openset.advertisers.bigo.BiGoConfig;
import com.kc.openset.advertisers.fyber.FyberConfig;
import com.kc.openset.advertisers.inmobi.InmobiConfig;
import com.kc.openset.advertisers.max.MaxDrawNativeAdapter;
import com.kc.openset.advertisers.max.MaxInitAdapter;
import com.kc.openset.advertisers.max.MaxInterstitialAdapter;
import com.kc.openset.advertisers.max.MaxNativeAdapter;
import com.kc.openset.advertisers.max.MaxNativeViewAdapter;
import com.kc.openset.advertisers.max.MaxRewardAdapter;
import com.kc.openset.advertisers.mg.MGInterstitialAdapter;
import com.kc.openset.advertisers.pangle.PangleConfig;
import com.kc.openset.advertisers.tpn.TPNNativeAdapter;
import com.kc.openset.advertisers.tpn.TPNNativeViewAdapter;
import com.kc.openset.advertisers.tpn.TPNRewardAdapter;
import com.kc.openset.advertisers.tpn.TPNSplashAdapter;
import com.kc.openset.config.AdvertisersInitListener;
import com.kc.openset.config.GlobalConfigBridge;
import com.kc.openset.util.ContextUtils;
import com.mbridge.msdk.mbbid.out.BidManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;
import java.util.stream.Collectors;

/** Plays the host ad SDK: registers the network configs, inits each network and MAX. */
@RunWith(RobolectricTestRunner.class)
public class AdHostExample {
    /**
     * Shared by every init call in the first test; it only prints, so success or failure appears
     * next to the state read right after each init.
     */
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
        // Context, privacy consent and the state listener are all set before any config is created
        // or initialized, so each init below already has them in place.
        ContextUtils.setContext(RuntimeEnvironment.getApplication());
        GlobalConfigBridge.setPrivacyPolicy(true, "https://example.com/privacy");
        BaseInit.setInitStateListener((advertisers, state) -> System.out.println("host heard: " + advertisers + " " + state));

        for (BaseConfig config : new BaseConfig[]{new BidMachineConfig(), new BiGoConfig(), new FyberConfig(),
                new InmobiConfig(), new PangleConfig()}) {
            config.initialize();
        }
        // The bean list is read only after all five initialize calls, so it holds whatever has
        // been registered by then.
        for (OriginalInitConfigBeanBridge bean : AdvertisersConfigBridge.getOriginalInitConfigBeanList()) {
            System.out.println("registered: " + bean);
            // A new instance of the bean's config class is made through its no-argument
            // constructor, so that class must declare one; any reflection failure propagates as
            // the test's declared Exception.
            BaseConfig config = bean.getSdkConfigClass().getDeclaredConstructor().newInstance();
            config.addAdapter();
            config.init("media-id", "app-id", initListener);
            System.out.println("  " + bean.getAdvertisers() + " state " + BaseInit.getInitState(bean.getAdvertisers())
                    + ", sdk " + config.getCurrentVersion() + ", max adapter " + config.getMaxAdapterVersion()
                    + ", tpn adapter " + config.getTpnAdapterVersion() + ", ss adapter " + config.getSsAdapterVersion());
        }

        // Unlike the beans, the MAX adapter is not constructed here but obtained from
        // BaseInit.getInstance, and it is initialized after every other network.
        MaxInitAdapter max = BaseInit.getInstance(MaxInitAdapter.class);
        max.init("max-sdk-key", null, initListener);
        // Runs the tasks waiting on Robolectric's main looper, so anything the init posted there
        // has run before the state under "max" is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("max state " + BaseInit.getInitState("max") + ", sdk " + max.getCurrentVersion()
                + ", max adapter " + max.getMaxAdapterVersion());
    }

    /** Plays the host of the format adapters: a fill set on each network's stand-in, then load and show. */
    @Test
    public void loadAndShowEachFormat() {
        // setup() takes the activity through create, start and resume, so its content view exists
        // and can hold ad views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup screen = activity.findViewById(android.R.id.content);
        // Each setFill fixes the ad that the matching SDK class hands back on load, with a source
        // name and a price; the getters printed at the end of the loop are read after these fills.
        MaxRewardedAd.setFill(new MaxAd("Mintegral", 0.0025));
        MaxInterstitialAd.setFill(new MaxAd("AppLovin", 0.001));
        MaxNativeAdLoader.setFill(new MaxAd("Vungle", 0.004));
        BidManager.setFill("1.23");
        ATSplashAd.setFill(new ATAdInfo("Pangle", 2.35, "splash-show-id", "US"));
        ATRewardVideoAd.setFill(new ATAdInfo("Mintegral", 0.29, "reward-show-id", "DE"));
        ATNative.setFill(new ATAdInfo("Admob", 1.5, "native-show-id", "JP"), true);
        ATBannerView.setFill(new ATAdInfo("Bigo", 0.8, "banner-show-id", "BR"));
        // The native view adapter gets a NativeViewConfig naming the layout and the id of each
        // asset view inside it before it loads.
        MaxNativeViewAdapter maxNativeView = new MaxNativeViewAdapter();
        maxNativeView.setNativeViewConfig(new NativeViewConfig(R.layout.oset_native_custom_ad_view,
                R.id.title_text_view, R.id.body_text_view, R.id.star_rating_view, R.id.advertiser_textView,
                R.id.icon_image_view, R.id.media_view_container, R.id.ad_options_view, R.id.cta_button));
        // Only this adapter is switched to bidding with a token before loading; every other
        // adapter keeps its defaults.
        MGInterstitialAdapter mgBidding = new MGInterstitialAdapter();
        mgBidding.setToken("mintegral-placement-id");
        mgBidding.setBidding(true);
        for (BaseAdBridge adapter : new BaseAdBridge[]{new MaxRewardAdapter(), new MaxInterstitialAdapter(),
                new MaxNativeAdapter(), maxNativeView, new MaxDrawNativeAdapter(), mgBidding,
                new TPNSplashAdapter(), new TPNRewardAdapter(), new TPNNativeAdapter(), new TPNNativeViewAdapter()}) {
            // The position id is built from the simple class name, e.g. MaxRewardAdapter gives
            // "MaxRewardAdapter-position-id", so output lines can be matched to adapters.
            String name = adapter.getClass().getSimpleName();
            adapter.setPosId(name + "-position-id");
            adapter.setActivity(activity);
            adapter.setReportListener((report, values) -> {
                System.out.println("host heard from " + name + ": " + report + Arrays.stream(values)
                        .map(value -> value instanceof View ? value.getClass().getSimpleName() : String.valueOf(value))
                        .collect(Collectors.toList()));
                // A report whose name ends in LoadToShow is taken to carry the ad's view as its
                // first value, which is added to the activity's content view; the cast throws if
                // that value is not a View.
                if (report.endsWith("LoadToShow")) {
                    screen.addView((View) values[0]);
                }
            });
            // The idle after toLoadAd lets load callbacks posted to the main looper run before
            // isUsable is read.
            adapter.toLoadAd();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println(name + " usable: " + adapter.isUsable());
            // The checks run in this order and the first matching bridge type picks the show call;
            // only splash also gets the container. Anything matching none is cast to
            // BaseDrawNativeBridge and throws ClassCastException if it is not one.
            if (adapter instanceof BaseSplashBridge) {
                ((BaseSplashBridge) adapter).toShowAd(activity, screen);
            } else if (adapter instanceof BaseRewardBridge) {
                ((BaseRewardBridge) adapter).toShowAd(activity);
            } else if (adapter instanceof BaseInterstitialBridge) {
                ((BaseInterstitialBridge) adapter).toShowAd(activity);
            } else if (adapter instanceof BaseNativeBridge) {
                ((BaseNativeBridge) adapter).toShowAd(activity);
            } else {
                ((BaseDrawNativeBridge) adapter).toShowAd(activity);
            }
            // Advances the main looper's clock by ATSplashAd.COUNTDOWN_MILLIS for every adapter,
            // not only splash, running delayed tasks due within that span before the fields are
            // printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.COUNTDOWN_MILLIS));
            System.out.println(name + ": ecpm " + adapter.getEcpm() + ", raw ecpm " + adapter.getRawEcpm()
                    + ", advertisers " + adapter.getAdvertisers() + ", parent ad id " + adapter.getParentAdId()
                    + ", son plat " + adapter.getSonPlat() + ", country " + adapter.getCountry());
        }
    }
}
