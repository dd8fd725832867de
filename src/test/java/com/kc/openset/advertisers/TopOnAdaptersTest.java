/*
 * Exercises the TopOn splash, reward, native and banner adapters under the HostEar harness, which
 * logs callbacks in `heard` and the views passed with them in `views`. Each test sets a static
 * fill of an ATAdInfo (network, ecpm, show id, country) on the matching TopOn class, loads, runs
 * the main looper, shows, and then fires listener events taken from the most recent TopOn object.
 * The ecpm comes back multiplied by 100, and the show id, network and country come back as parent
 * id, sub-platform and country. Views handed to the host are added to the activity's content view
 * so that they are laid out.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.splashad.api.ATSplashAd;
import com.kc.openset.ad.base.bridge.BaseAdBridge;
import com.kc.openset.advertisers.tpn.TPNNativeAdapter;
import com.kc.openset.advertisers.tpn.TPNNativeViewAdapter;
import com.kc.openset.advertisers.tpn.TPNRewardAdapter;
import com.kc.openset.advertisers.tpn.TPNSplashAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopOnAdaptersTest {
    private final HostEar ear = new HostEar();
    private final List<String> heard = ear.heard;
    private final List<View> views = ear.views;
    private Activity activity;
    /**
     * The activity's content view, where handed-over views are attached so that layout runs.
     */
    private ViewGroup screen;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        screen = activity.findViewById(android.R.id.content);
    }

    private <T extends BaseAdBridge> T host(T adapter) {
        // All adapters here share the position id "placement-1".
        return ear.host(adapter, "placement-1", activity);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsInTheContainerUntilDismissedAndReportsLoadTimeout() {
        // An ecpm of 2.35 is reported as 235.0.
        ATSplashAd.setFill(new ATAdInfo("Pangle", 2.35, "show-1", "US"));
        TPNSplashAdapter adapter = host(new TPNSplashAdapter());
        adapter.toLoadAd();
        idle();
        assertTrue(adapter.isUsable());
        FrameLayout container = new FrameLayout(activity);
        // The splash is added to the container that is passed in, giving one child.
        adapter.toShowAd(activity, container);
        idle();
        assertEquals(1, container.getChildCount());
        assertEquals(235.0, adapter.getEcpm(), 0);
        assertEquals("show-1", adapter.getParentAdId());
        assertEquals("Pangle", adapter.getSonPlat());
        assertEquals("US", adapter.getCountry());
        // Once the countdown runs out the splash removes itself and the host gets doAdClose.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ATSplashAd.COUNTDOWN_MILLIS));
        assertEquals(0, container.getChildCount());
        // A load timeout that arrives after the show is still logged as a 70038 load failure.
        ATSplashAd.getLatest().getListener().onAdLoadTimeout();
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "doAdClose",
                "doAdLoadFailed[70038, TopOn ad load fail -> load timeout]"), heard);
    }

    @Test
    public void rewardPlaysRewardsClosesAndScalesItsEcpmExactly() {
        // A null fill gives TopOn's 4001 "No fill" failure.
        ATRewardVideoAd.setFill(null);
        TPNRewardAdapter adapter = host(new TPNRewardAdapter());
        adapter.toLoadAd();
        idle();
        // In plain double arithmetic, 0.29 times 100 is 28.999999999999996, so the exact 29.0
        // check later shows the adapter scales without that rounding error.
        ATRewardVideoAd.setFill(new ATAdInfo("Mintegral", 0.29, "show-2", "DE"));
        adapter.toLoadAd();
        idle();
        assertTrue(adapter.isUsable());
        adapter.toShowAd(activity);
        idle();
        assertFalse(adapter.isUsable());
        assertEquals(29.0, adapter.getEcpm(), 0);
        // Video start comes before the impression, and video end before the reward and close.
        assertEquals(Arrays.asList("doAdLoadFailed[4001, code:[4001] desc:[No fill]]", "doAdLoadSuccess",
                "doAdVideoStart", "doAdImp", "doAdVideoEnd", "doAdReward", "doAdClose"), heard);
    }

    @Test
    public void nativeShowsOnlyATemplateAdThatIsUsable() {
        ATAdInfo adInfo = new ATAdInfo("Admob", 1.5, "show-3", "JP");
        // The `true` flag makes the fill a template ad, the only kind this adapter shows.
        ATNative.setFill(adInfo, true);
        TPNNativeAdapter adapter = host(new TPNNativeAdapter());
        adapter.toLoadAd();
        idle();
        // Showing before isUsable fails with 70046, because the native ad is only taken from the
        // loader by isUsable.
        adapter.toShowAd(activity);
        assertTrue(adapter.isUsable());
        adapter.toShowAd(activity);
        ViewGroup shown = (ViewGroup) views.get(0);
        // Attaching to the screen lets layout run, so the media height can be checked: a 480-pixel
        // width gives 480 * 3 / 4 = 360.
        screen.addView(shown);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width * 3 / 4, shown.getChildAt(0).getLayoutParams().height);
        // The close button on the ad view reports doAdClose with that view.
        ATNative.getLatest().getNativeAd().getDislikeCallbackListener()
                .onAdCloseButtonClick((ATNativeAdView) shown, adInfo);
        // A non-template fill still loads, but the show fails with 70047 as misconfigured.
        ATNative.setFill(adInfo, false);
        adapter.toLoadAd();
        idle();
        // Called for its effect of taking the loaded ad, so that the show can reach the template
        // check.
        adapter.isUsable();
        adapter.toShowAd(activity);
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdShowFail[70046, nativeAd is null]",
                "viewLoadToShow(view)", "doAdImp(view)", "doAdClose(view)", "doAdLoadSuccess"), heard.subList(0, 6));
        assertTrue(heard.get(6).startsWith("doAdShowFail[70047, Native ads are misconfigured."));
        // The impression and close both report the view first handed to the host.
        assertSame(shown, views.get(1));
        assertSame(shown, views.get(2));
    }

    @Test
    public void bannerIsHandedToTheHostAndShownOnceOnScreen() {
        ATAdInfo adInfo = new ATAdInfo("Bigo", 0.8, "show-4", "BR");
        // An ecpm of 0.8 is reported as 80.0.
        ATBannerView.setFill(adInfo);
        TPNNativeViewAdapter adapter = host(new TPNNativeViewAdapter());
        adapter.toLoadAd();
        idle();
        // A later banner takes the stand-in's latest slot: only the adapter holds the loaded one.
        new ATBannerView(activity);
        HostEar.collectGarbage();
        assertTrue(adapter.isUsable());
        adapter.toShowAd(activity);
        // The banner view itself is handed to the host, so its own listener can be fired.
        View banner = views.get(0);
        screen.addView(banner);
        ((ATBannerView) banner).getBannerAdListener().onBannerClicked(adInfo);
        assertEquals(80.0, adapter.getEcpm(), 0);
        assertEquals(Arrays.asList("doAdLoadSuccess", "viewLoadToShow(view)", "doAdImp(view)", "doAdClick(view)"), heard);
        // The impression and click report the same banner view that was handed over.
        assertSame(banner, views.get(1));
        assertSame(banner, views.get(2));
    }
}
