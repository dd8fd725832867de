/*
 * Covers the Max reward, interstitial and three native adapters under the HostEar harness: `heard`
 * logs the callbacks and `views` logs the view passed with each view callback. setUp gives the
 * rewarded, interstitial and native-loader classes a null static fill and destroys a throwaway
 * reward adapter, so each test starts with the shared load gate open. Each test sets a MaxAd fill
 * with a network name and revenue, loads, runs the main looper, shows, and then fires listener
 * events directly. The checks cover callback order, ecpm scaling, parent ids and the views handed
 * to the host.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdk;
import com.kc.openset.R;
import com.kc.openset.ad.NativeViewConfig;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.advertisers.max.MaxDrawNativeAdapter;
import com.kc.openset.advertisers.max.MaxInterstitialAdapter;
import com.kc.openset.advertisers.max.MaxNativeAdapter;
import com.kc.openset.advertisers.max.MaxNativeViewAdapter;
import com.kc.openset.advertisers.max.MaxRewardAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MaxFormatAdaptersTest {
    private final HostEar ear = new HostEar();
    private final List<String> heard = ear.heard;
    private final List<View> views = ear.views;
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null fill makes the next load report no fill, as the interstitial test's 204 failure
        // shows.
        MaxRewardedAd.setFill(null);
        MaxInterstitialAd.setFill(null);
        MaxNativeAdLoader.setFill(null);
        // The reward adapters share one load gate; destroying opens it whatever a former test left.
        new MaxRewardAdapter().destroyAd();
    }

    /**
     * Generic so that callers keep the concrete adapter type without a cast.
     */
    private <T extends BaseAdBridge> T host(T adapter, String posId) {
        return ear.host(adapter, posId, activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardLoadsShowsAndHoldsEveryLoadUntilItsAdIsDone() {
        // Revenue 0.0025 becomes an ecpm of 250.0, a factor of 100000, as 0.001 becomes 100.0 in
        // the interstitial test.
        MaxAd ad = new MaxAd("Mintegral", 0.0025);
        MaxRewardedAd.setFill(ad);
        MaxRewardAdapter first = host(new MaxRewardAdapter(), "reward-1");
        MaxRewardAdapter second = host(new MaxRewardAdapter(), "reward-2");
        first.toLoadAd();
        idle();
        // `first` still holds the gate because its ad has not been shown, so this load is refused
        // with 70045 and no idle is needed.
        second.toLoadAd();
        assertEquals(250.0, first.getEcpm(), 0);
        // The advertiser is "max-" plus the network name, and the parent id is the network name
        // plus "-Reward".
        assertEquals("max-Mintegral", first.getAdvertisers());
        assertEquals("Mintegral-Reward", first.getParentAdId());
        assertEquals("Mintegral", first.getSonPlat());
        assertEquals(AppLovinSdk.getInstance(activity).getConfiguration().getCountryCode(), first.getCountry());
        // Showing logs impression, reward and close in that order, and the close opens the gate.
        first.toShowAd(activity);
        idle();
        // Closed: the next load goes through, and holds the gate again.
        second.toLoadAd();
        idle();
        // `second` now holds the gate, so this is the second refusal in the log.
        first.toLoadAd();
        // A failed display opens it.
        MaxRewardedAd.getInstance("reward-2", activity).getListener()
                .onAdDisplayFailed(ad, new MaxError(-23, "display failed", 3, "network"));
        // Succeeds because the display failure on `second`'s listener opened the gate.
        first.toLoadAd();
        idle();
        // So does destroying the ad, and finding nothing ready.
        first.destroyAd();
        second.toLoadAd();
        idle();
        // Destroyed, `first` is no longer usable, and this check itself leaves the gate open for
        // the load that follows.
        assertFalse(first.isUsable());
        first.toLoadAd();
        idle();
        // Refusals are logged with code 70045 and this fixed message.
        String refused = "doAdLoadFailed[70045, Max广告还未曝光，无法继续加载下一条]";
        assertEquals(Arrays.asList("doAdLoadSuccess", refused, "doAdImp", "doAdReward", "doAdClose",
                "doAdLoadSuccess", refused, "doAdShowFail[-23, display failed, 3, network]",
                "doAdLoadSuccess", "doAdLoadSuccess", "doAdLoadSuccess"), heard);
    }

    @Test
    public void interstitialReportsNoFillLoadShowClickAndDisplayFailure() {
        MaxInterstitialAdapter adapter = host(new MaxInterstitialAdapter(), "interstitial-1");
        // The first load runs with the null fill from setUp, which gives the 204 "No Fill" failure
        // at the head of the log.
        adapter.toLoadAd();
        idle();
        MaxAd ad = new MaxAd("AppLovin", 0.001);
        MaxInterstitialAd.setFill(ad);
        adapter.toLoadAd();
        idle();
        assertTrue(adapter.isUsable());
        assertEquals(100.0, adapter.getEcpm(), 0);
        assertEquals("AppLovin-Interstitial", adapter.getParentAdId());
        adapter.toShowAd(activity);
        idle();
        // A shown interstitial is used up until it loads again.
        assertFalse(adapter.isUsable());
        // Clicks and display failures that arrive after the close are still passed to the host.
        MaxInterstitialAd.getLatest().getListener().onAdClicked(ad);
        MaxInterstitialAd.getLatest().getListener().onAdDisplayFailed(ad, new MaxError(-5, "failed", 7, "timeout"));
        assertEquals(Arrays.asList("doAdLoadFailed[204, No Fill, 0, ]", "doAdLoadSuccess", "doAdImp", "doAdClose",
                "doAdClick", "doAdShowFail[-5, failed, 7, timeout]"), heard);
        adapter.destroyAd();
        // After destroy, the advertiser falls back to the bare "max" and the ecpm resets to 0.
        assertEquals("max", adapter.getAdvertisers());
        assertEquals(0, adapter.getEcpm(), 0);
    }

    @Test
    public void nativeAdaptersHandTheirRenderedViewToTheHostUntilExpiryOrDestroy() {
        MaxAd ad = new MaxAd("Vungle", 0.004);
        MaxNativeAdLoader.setFill(ad);
        MaxNativeAdapter nativeAdapter = host(new MaxNativeAdapter(), "native-1");
        MaxNativeViewAdapter nativeViewAdapter = host(new MaxNativeViewAdapter(), "native-view-1");
        // Maps the custom layout's view ids, so the native-view adapter renders into that layout.
        nativeViewAdapter.setNativeViewConfig(new NativeViewConfig(R.layout.oset_native_custom_ad_view,
                R.id.title_text_view, R.id.body_text_view, R.id.star_rating_view, R.id.advertiser_textView,
                R.id.icon_image_view, R.id.media_view_container, R.id.ad_options_view, R.id.cta_button));
        MaxDrawNativeAdapter drawAdapter = host(new MaxDrawNativeAdapter(), "draw-1");
        nativeAdapter.toLoadAd();
        nativeViewAdapter.toLoadAd();
        drawAdapter.toLoadAd();
        idle();
        // Only the adapters hold the rendered views until the host takes them.
        HostEar.collectGarbage();
        // Still usable after garbage collection, so the adapters keep strong references to their
        // rendered views.
        assertTrue(nativeAdapter.isUsable() && nativeViewAdapter.isUsable() && drawAdapter.isUsable());
        nativeAdapter.toShowAd(activity);
        nativeViewAdapter.toShowAd(activity);
        drawAdapter.toShowAd(activity);
        // The native and native-view adapters hand their view through viewLoadToShow, and the draw
        // adapter through drawNativeLoadToShow; each is followed by an impression that carries a
        // view.
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdLoadSuccess", "doAdLoadSuccess",
                "viewLoadToShow(view)", "doAdImp(view)", "viewLoadToShow(view)", "doAdImp(view)",
                "drawNativeLoadToShow(view)", "doAdImp(view)"), heard);
        // Views are logged in pairs (0 and 1, 2 and 3, 4 and 5), and each handed-over view must be
        // the one its impression reports.
        for (int shown = 0; shown < 6; shown += 2) {
            assertSame(views.get(shown), views.get(shown + 1));
        }
        // Entry 2 is the native-view adapter's view, built from the configured custom layout.
        assertNotNull(views.get(2).findViewById(R.id.cta_button));
        View drawView = views.get(4);
        // The draw adapter was given no config, yet its view carries all eight ids.
        for (int id : new int[]{R.id.title_text_view, R.id.body_text_view, R.id.star_rating_view,
                R.id.advertiser_textView, R.id.icon_image_view, R.id.media_view_container,
                R.id.ad_options_view, R.id.cta_button}) {
            assertNotNull(drawView.findViewById(id));
        }
        heard.clear();
        // Expiry reported on the most recently created loader logs one show failure with code
        // 70031.
        MaxNativeAdLoader.getLatest().getNativeAdListener().onNativeAdExpired(ad);
        assertEquals(Arrays.asList("doAdShowFail[70031, 广告已过期]"), heard);
        drawAdapter.destroyAd();
        assertFalse(drawAdapter.isUsable());
        // Destroying the draw adapter empties the view it handed over.
        assertEquals(0, ((ViewGroup) drawView).getChildCount());
        assertEquals("Max-DrawNative", drawAdapter.getParentAdId());
    }
}
