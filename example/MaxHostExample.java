/*
 * Acts as AppLovin MAX towards the Kwai custom adapter under Robolectric. The adapter is loaded by
 * class name, constructed with the SDK instance and initialized; one set of server and custom
 * parameters is then used for an interstitial and a rewarded ad, each loaded and shown in turn.
 * Every listener is a proxy that prints each call, and the main looper is idled after each load
 * and show so posted callbacks reach it in order.
 */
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
import com.kwai.network.sdk.api.KwaiAdLoaderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.Arrays;

/** Plays AppLovin MAX: loads the Kwai custom network adapter by class name and runs one ad of each format. */
@RunWith(RobolectricTestRunner.class)
public class MaxHostExample {
    /**
     * Implements any listener interface with a dynamic proxy that prints the method name and
     * arguments and returns null; this fits void methods, while a method with a primitive return
     * type would throw NullPointerException on that null.
     */
    @SuppressWarnings("unchecked")
    private static <T> T printer(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            System.out.println("MAX heard: " + method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
            return null;
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void kwaiInterstitialAndRewarded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The adapter class must have a public constructor taking an AppLovinSdk, which
        // getConstructor looks up.
        KwaiMaxMediationAdapter adapter = (KwaiMaxMediationAdapter) Class.forName("com.kc.openset.advertisers.max.kw.KwaiMaxMediationAdapter")
                .getConstructor(AppLovinSdk.class).newInstance(AppLovinSdk.getInstance(activity));
        System.out.println("Kwai adapter " + adapter.getAdapterVersion() + ", sdk " + adapter.getSdkVersion());
        adapter.initialize(new MaxAdapterInitializationParameters(), activity, printer(MaxAdapter.OnCompletionListener.class));

        // Server parameters hold the app id and the reward amount and currency; custom parameters
        // hold the token and a floor price given as the string "1.5".
        Bundle server = new Bundle();
        server.putString("app_id", "kwai-app");
        server.putInt("amount", 10);
        server.putString("currency", "gems");
        Bundle custom = new Bundle();
        custom.putString("token", "kwai-token");
        custom.putString("floor_price", "1.5");
        MaxAdapterResponseParameters parameters = new MaxAdapterResponseParameters(server, custom, "kwai-tag");
        // Set before any load, so both loads below are filled.
        KwaiAdLoaderManager.setFilled(true);

        MaxInterstitialAdapterListener interstitial = printer(MaxInterstitialAdapterListener.class);
        adapter.loadInterstitialAd(parameters, activity, interstitial);
        idle();
        adapter.showInterstitialAd(parameters, activity, interstitial);
        idle();

        // The rewarded ad reuses the same parameters, so it sees the same app id, token and floor
        // price as the interstitial.
        MaxRewardedAdapterListener rewarded = printer(MaxRewardedAdapterListener.class);
        adapter.loadRewardedAd(parameters, activity, rewarded);
        idle();
        adapter.showRewardedAd(parameters, activity, rewarded);
        idle();
        adapter.onDestroy();
    }
}
