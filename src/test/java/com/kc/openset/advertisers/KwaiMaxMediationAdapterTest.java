/*
 * Runs the Kwai MAX mediation adapter against the Kwai SDK classes on the test classpath. Each MAX
 * listener is a proxy that logs its method name and first argument into heard. Before each test,
 * the adapter proxy's init flag and the loader's fill setting are reset, and each test then checks
 * the order of reports. SDK init happens on the first load and again after a failed one. A load
 * that fills reports loaded, and a show reports displayed and then hidden. Failures carry MAX
 * codes such as -1 Internal error, -2 Not initialized, -3 Ad not ready and -4 Timeout. Main-looper
 * posts run only inside idle().
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxInterstitialAdapterListener;
import com.applovin.mediation.adapter.listeners.MaxRewardedAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.advertisers.max.kw.KwaiMaxMediationAdapter;
import com.kc.openset.advertisers.max.kw.KwaiMaxMediationAdapterProxy;
import com.kwai.network.sdk.KwaiAdSDK;
import com.kwai.network.sdk.api.KwaiAdLoaderManager;
import com.kwai.network.sdk.api.SdkConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class KwaiMaxMediationAdapterTest {
    private final List<String> heard = new ArrayList<>();
    /**
     * Logs the init status and message, the form checked in the first test.
     */
    private final MaxAdapter.OnCompletionListener onCompletion = (status, message) -> heard.add(status + " " + message);
    /**
     * The server bundle holds the app id and a reward of 5 coins. The custom bundle's token, app
     * name, domain and store URL build the SdkConfig, and floor_price becomes bidfloor.
     */
    private final MaxAdapterResponseParameters parameters = parameters("app-1");
    private Activity activity;
    private KwaiMaxMediationAdapter adapter;

    @Before
    public void setUp() throws Exception {
        // A new process: the proxy's once-per-process init flag starts clear.
        Field initialized = KwaiMaxMediationAdapterProxy.class.getDeclaredField("sInitialized");
        // The flag is private and static, so it is reset by reflection. Without the reset, an
        // earlier test's init would carry over and skip init here.
        initialized.setAccessible(true);
        ((AtomicBoolean) initialized.get(null)).set(false);
        // With fill off, loads report no fill unless a test turns fill on.
        KwaiAdLoaderManager.setFilled(false);
        activity = Robolectric.buildActivity(Activity.class).get();
        adapter = new KwaiMaxMediationAdapter(AppLovinSdk.getInstance(activity));
    }

    private static MaxAdapterResponseParameters parameters(String appId) {
        Bundle server = new Bundle();
        server.putString("app_id", appId);
        server.putInt("amount", 5);
        server.putString("currency", "coins");
        Bundle custom = new Bundle();
        custom.putString("token", "token-1");
        custom.putString("app_name", "Demo");
        custom.putString("domain", "example.com");
        custom.putString("store_url", "https://example.com/app");
        custom.putString("floor_price", "0.5");
        // The third argument is the placement tag that the loader later reads back as tagId.
        return new MaxAdapterResponseParameters(server, custom, "tag-1");
    }

    /** Records each call MAX hears, with its argument. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every listener method returns null here. Only args[0] is logged, so onUserRewarded shows
        // its reward as "5 coins".
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            heard.add(method.getName() + (args == null ? "" : " " + args[0]));
            return null;
        });
    }

    private static void idle() {
        // Load and show callbacks are posted to the main looper, so they arrive only when this
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void initializeSucceedsWithTheSdkAndFailsWithoutIt() throws Exception {
        adapter.initialize(new MaxAdapterInitializationParameters(), activity, onCompletion);
        // The adapter as loaded where the Kwai SDK's class is not bundled.
        ClassLoader withoutSdk = new ClassLoader(getClass().getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Refusing the SDK entry class makes the SDK look absent to the adapter that this
                // loader defines.
                if (name.equals(KwaiAdSDK.class.getName())) {
                    throw new ClassNotFoundException(name);
                }
                // Names starting with the adapter's name, which includes its nested classes, are
                // defined again by this loader. Everything else comes from the parent, so the
                // redefined adapter resolves KwaiAdSDK here and fails.
                if (!name.startsWith(KwaiMaxMediationAdapter.class.getName())) {
                    return super.loadClass(name, resolve);
                }
                // The lock and the findLoadedClass check stop the same name from being defined
                // twice, because defineClass throws on a second definition.
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // The class bytes come from the parent's resources, the same .class file, now
                    // owned by this loader.
                    try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
                        byte[] bytes = in.readAllBytes();
                        return defineClass(name, bytes, 0, bytes.length);
                    } catch (IOException e) {
                        throw new ClassNotFoundException(name, e);
                    }
                }
            }
        };
        // A class from this loader is a different type from KwaiMaxMediationAdapter. It can only
        // be built by reflection and cast to MaxAdapter, which the parent supplies to both.
        MaxAdapter adapterWithoutSdk = (MaxAdapter) withoutSdk.loadClass(KwaiMaxMediationAdapter.class.getName())
                .getConstructor(AppLovinSdk.class).newInstance(AppLovinSdk.getInstance(activity));
        adapterWithoutSdk.initialize(new MaxAdapterInitializationParameters(), activity, onCompletion);
        // The first report comes from the SDK-backed adapter. The second is the failure message
        // from the adapter that lacks the SDK.
        assertEquals(List.of("INITIALIZED_SUCCESS init success", "INITIALIZED_FAILURE 没有集成快手network sdk"), heard);
        // Without the SDK, the version is reported as an empty string.
        assertEquals("", adapterWithoutSdk.getSdkVersion());
    }

    @Test
    public void interstitialInitsOnceLoadsWithTagAndExtInfoAndReportsEvents() {
        KwaiAdLoaderManager.setFilled(true);
        MaxInterstitialAdapterListener listener = recorder(MaxInterstitialAdapterListener.class);
        adapter.loadInterstitialAd(parameters, activity, listener);
        SdkConfig config = KwaiAdSDK.getSdkConfig();
        // Init runs before idle and joins app id, token, app name, domain and store URL with '|'.
        assertEquals("app-1|token-1|Demo|example.com|https://example.com/app", config.toString());
        idle();
        KwaiAdLoaderManager manager = KwaiAdSDK.getKwaiAdLoaderManager();
        assertEquals("tag-1", manager.getLastParams().tagId);
        // extInfo marks the mediation type as "1" and copies floor_price into bidfloor.
        assertEquals(Map.of("knMediationType", "1", "bidfloor", "0.5"), manager.getLastParams().extInfo);
        adapter.loadInterstitialAd(parameters, activity, listener);
        // The second load does not init again: the config is the same instance.
        assertSame(config, KwaiAdSDK.getSdkConfig());
        idle();
        adapter.showInterstitialAd(parameters, activity, listener);
        idle();
        // The click comes from the SDK after hiding, so it is logged after hidden.
        manager.getInterstitialAdRequest().adListener.onAdClick();
        assertEquals(List.of("onInterstitialAdLoaded", "onInterstitialAdLoaded", "onInterstitialAdDisplayed",
                "onInterstitialAdHidden", "onInterstitialAdClicked"), heard);
    }

    @Test
    public void rewardedAdGivesMaxTheRewardConfiguredForThePlacement() {
        KwaiAdLoaderManager.setFilled(true);
        MaxRewardedAdapterListener listener = recorder(MaxRewardedAdapterListener.class);
        adapter.loadRewardedAd(parameters, activity, listener);
        idle();
        adapter.showRewardedAd(parameters, activity, listener);
        idle();
        KwaiAdSDK.getKwaiAdLoaderManager().getRewardAdRequest().adListener.onAdClick();
        // The reward comes from the server bundle's amount of 5 and currency of coins.
        assertEquals(List.of("onRewardedAdLoaded", "onRewardedAdDisplayed", "onUserRewarded 5 coins",
                "onRewardedAdHidden", "onRewardedAdClicked"), heard);
    }

    @Test
    public void destroyReleasesBothLoadersAndVersionsComeFromKwai() {
        KwaiAdLoaderManager.setFilled(true);
        MaxInterstitialAdapterListener interstitial = recorder(MaxInterstitialAdapterListener.class);
        MaxRewardedAdapterListener rewarded = recorder(MaxRewardedAdapterListener.class);
        adapter.loadInterstitialAd(parameters, activity, interstitial);
        adapter.loadRewardedAd(parameters, activity, rewarded);
        // Destroying before idle makes both pending loads report -1 Internal error, and the later
        // shows report nothing.
        adapter.onDestroy();
        idle();
        adapter.showInterstitialAd(parameters, activity, interstitial);
        adapter.showRewardedAd(parameters, activity, rewarded);
        assertEquals(List.of("onInterstitialAdLoadFailed -1 Internal error", "onRewardedAdLoadFailed -1 Internal error"), heard);
        // Both the SDK version and the adapter version come from the Kwai SDK.
        assertEquals(KwaiAdSDK.getSDKVersion(), adapter.getSdkVersion());
        assertEquals(KwaiAdSDK.getSDKVersion(), adapter.getAdapterVersion());
    }

    @Test
    public void showReportsEachLoadOutcome() {
        MaxInterstitialAdapterListener listener = recorder(MaxInterstitialAdapterListener.class);
        adapter.showInterstitialAd(parameters, activity, listener);
        adapter.loadInterstitialAd(parameters, activity, listener);
        adapter.showInterstitialAd(parameters, activity, listener);
        idle();
        adapter.showInterstitialAd(parameters, activity, listener);
        KwaiAdLoaderManager.setFilled(true);
        adapter.loadInterstitialAd(parameters, activity, listener);
        idle();
        adapter.showInterstitialAd(parameters, activity, listener);
        adapter.showInterstitialAd(parameters, activity, listener);
        idle();
        String noFill = "onInterstitialAdLoadFailed " + KwaiAdLoaderManager.NO_FILL + " no fill for tag tag-1";
        // The list reads as one report per step. A show with no load gives -1 and a show while the
        // load is pending gives -4. Idle then delivers no fill, and a show after that failed load
        // repeats the no-fill report. After a filled load, the two back-to-back shows produce one
        // -3, heard before the displayed and hidden that idle delivers.
        assertEquals(List.of("onInterstitialAdLoadFailed -1 Internal error", "onInterstitialAdLoadFailed -4 Timeout",
                noFill, noFill, "onInterstitialAdLoaded", "onInterstitialAdDisplayFailed -3 Ad not ready",
                "onInterstitialAdDisplayed", "onInterstitialAdHidden"), heard);
    }

    @Test
    public void initRunsAgainAfterAFailure() {
        MaxInterstitialAdapterListener interstitial = recorder(MaxInterstitialAdapterListener.class);
        MaxRewardedAdapterListener rewarded = recorder(MaxRewardedAdapterListener.class);
        // A null app id makes init fail, so the load reports -2 Not initialized.
        adapter.loadInterstitialAd(parameters(null), activity, interstitial);
        idle();
        adapter.loadRewardedAd(parameters, activity, rewarded);
        // The next load runs init again, right away, with app-1.
        SdkConfig retried = KwaiAdSDK.getSdkConfig();
        assertEquals("app-1", retried.getAppId());
        adapter.loadRewardedAd(parameters, activity, rewarded);
        // After that success, a further load does not init again.
        assertSame(retried, KwaiAdSDK.getSdkConfig());
        idle();
        String noFill = "onRewardedAdLoadFailed " + KwaiAdLoaderManager.NO_FILL + " no fill for tag tag-1";
        // Fill stays off in this test, so both rewarded loads end in no fill.
        assertEquals(List.of("onInterstitialAdLoadFailed -2 Not initialized", noFill, noFill), heard);
    }
}
