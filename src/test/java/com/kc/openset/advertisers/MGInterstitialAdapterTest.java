/*
 * Exercises MGInterstitialAdapter through the HostEar harness, which logs each host callback as a
 * string in `heard`. `host` sets what the static BidManager and MBInterstitialVideoHandler fills
 * return, attaches a new adapter to a freshly set-up activity, and sets the token and the bidding
 * mode. Each test loads, runs the main looper so posted callbacks arrive, shows, and then checks
 * the ecpm and the ordered log. With bidding on, price and notices go through a bid response; with
 * bidding off there is no response, so each notice becomes an error upload.
 */
package com.kc.openset.advertisers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.advertisers.mg.MGInterstitialAdapter;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MGInterstitialAdapterTest {
    private final HostEar ear = new HostEar();
    /**
     * The same list object as the harness log, so clearing it here also clears what the harness
     * records.
     */
    private final List<String> heard = ear.heard;

    /**
     * `bidPrice` null means BidManager offers no bid. The fills are static, so every later call
     * overrides what an earlier call set.
     */
    private MGInterstitialAdapter host(boolean bidding, String bidPrice, boolean plainFill) {
        BidManager.setFill(bidPrice);
        MBInterstitialVideoHandler.setFill(plainFill);
        MGInterstitialAdapter adapter = ear.host(new MGInterstitialAdapter(), "unit-1",
                Robolectric.buildActivity(Activity.class).setup().get());
        adapter.setToken("placement-1");
        adapter.setBidding(bidding);
        return adapter;
    }

    /**
     * Runs every task queued on the main looper, so load and show callbacks are in `heard` before
     * the asserts read it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void biddingLoadsFromTheBidPricesItAndSendsTheNotices() {
        // The plain handler is left unfilled, so a successful load can only come through the bid
        // path.
        MGInterstitialAdapter adapter = host(true, "1.23", false);
        adapter.toLoadAd();
        idle();
        assertTrue(adapter.isUsable());
        // The bid price "1.23" comes back multiplied by 100 as 123.0, and the raw value is the
        // text "123" with no decimals.
        assertEquals(123.0, adapter.getEcpm(), 0);
        assertEquals("123", adapter.getRawEcpm());
        adapter.toShowAd(null);
        idle();
        BidResponsed bid = BidResponsed.getLatest();
        // With `true`, no notice is sent and nothing is logged: the final log holds only one
        // doBidFail.
        adapter.bidFail(new WinAdData(), true);
        assertNull(bid.getNotice());
        adapter.bidSuccess(new LossAdData());
        assertEquals("win", bid.getNotice());
        // A loss sent after a win replaces the stored notice with the loss reason.
        adapter.bidFail(new WinAdData(), false);
        assertEquals("loss: bid price not highest", bid.getNotice());
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "doAdClose", "doBidSuccess", "doBidFail"), heard);
    }

    @Test
    public void withoutBiddingLoadsPlainAndLogsNoticesItCannotSend() {
        // The bid price 9.99 is set but must not reach the ecpm, which stays 0 in plain mode.
        MGInterstitialAdapter adapter = host(false, "9.99", true);
        adapter.toLoadAd();
        idle();
        assertTrue(adapter.isUsable());
        adapter.toShowAd(null);
        idle();
        // Without a bid response, win and loss go to error uploads with codes 70016 and 70017
        // instead of bid callbacks.
        adapter.bidSuccess(new LossAdData());
        adapter.bidFail(new WinAdData(), false);
        assertEquals(0, adapter.getEcpm(), 0);
        assertEquals("-100", adapter.getRawEcpm());
        assertEquals("mintegral-interstitial", adapter.getParentAdId());
        assertEquals(Arrays.asList("doAdLoadSuccess", "doAdImp", "doAdClose",
                "requestErrorLogUpLoad[70016, bidResponsed为空，无法上报, other]",
                "requestErrorLogUpLoad[70017, bidResponsed为空，无法上报, other]"), heard);
        heard.clear();
        // Bidding with no bid fails the load even though the plain handler would fill.
        MGInterstitialAdapter unfilled = host(true, null, true);
        unfilled.toLoadAd();
        idle();
        assertFalse(unfilled.isUsable());
        assertEquals(Arrays.asList("doAdLoadFailed[no fill, mintegral广告竞价token加载失败]"), heard);
    }
}
