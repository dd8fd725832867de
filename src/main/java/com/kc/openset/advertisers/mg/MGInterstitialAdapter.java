/*
 * Adapts the Mintegral interstitial video SDK to the BaseInterstitialBridge lifecycle in two
 * modes, chosen by isBidding(). In bidding mode the adapter first asks BidManager for a bid, then
 * loads with the bid token. In the other mode it loads straight from getToken() and getPosId(). In
 * both modes the SDK listener callbacks are forwarded to the bridge's doAd* methods, so load,
 * show, click and close reach the caller the same way. The stored bid response drives the reported
 * eCPM and the win or loss notices, and destroyAd drops it together with both handlers.
 */
package com.kc.openset.advertisers.mg;

import android.app.Activity;

import com.kc.openset.ad.base.bridge.BaseInterstitialBridge;
import com.kc.openset.ad.base.bridge.LossAdData;
import com.kc.openset.ad.base.bridge.WinAdData;
import com.kc.openset.ad.base.bridge.utils.LogUtilsBridge;
import com.mbridge.msdk.interstitialvideo.out.InterstitialVideoListener;
import com.mbridge.msdk.interstitialvideo.out.MBBidInterstitialVideoHandler;
import com.mbridge.msdk.interstitialvideo.out.MBInterstitialVideoHandler;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidLossCode;
import com.mbridge.msdk.mbbid.out.BidManager;
import com.mbridge.msdk.mbbid.out.BidResponsed;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;

import java.math.BigDecimal;

public class MGInterstitialAdapter extends BaseInterstitialBridge {

    private static final String FRONT = "MG";
    private static final String TAG = "MGInterstitialAdapter";
    private static final String ADVERTISERS = "mintegral";

    /**
     * Only the handler matching isBidding() is created for a load. isUsable and toShowAd read the
     * same field, so isBidding() must give the same answer between load and show.
     */
    private MBBidInterstitialVideoHandler mbBidInterstitialVideoHandler;
    private MBInterstitialVideoHandler mbInterstitialVideoHandler;

    /**
     * Set only in the BidManager success callback. It is null before a bid arrives and after
     * destroyAd; in that state the eCPM getters return their defaults and no win or loss notice is
     * sent.
     */
    private BidResponsed bidResponsed;
    private String bidToken;

    /**
     * Video load success or failure, show, show failure, click and close are forwarded to the
     * bridge. onLoadSuccess, video complete, end card and reward close are only logged, so load
     * success is reported once the video itself has loaded.
     */
    private void bindBidListener(MBBidInterstitialVideoHandler mbBidInterstitialVideoHandler){

        mbBidInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "竞价onLoadSuccess");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdLoadSuccess();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMessage) {
                MGInterstitialAdapter.this.doAdLoadFailed(errorMessage, ADVERTISERS+"竞价广告加载失败");
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdImp();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMessage) {
                MGInterstitialAdapter.this.doAdShowFail(errorMessage, ADVERTISERS+"竞价广告展示失败");
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdClick();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "竞价onVideoComplete");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "竞价onEndcardShow");
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                MGInterstitialAdapter.this.doAdClose();
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtilsBridge.writeD(TAG, "竞价onAdCloseWithIVReward");
            }
        });
    }

    /**
     * Uses the same callback mapping as bindBidListener, but for the non-bidding handler; only the
     * log text and the failure messages differ.
     */
    private void bindListener(MBInterstitialVideoHandler mbInterstitialVideoHandler){

        mbInterstitialVideoHandler.setInterstitialVideoListener(new InterstitialVideoListener() {
            @Override
            public void onLoadSuccess(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "底价onLoadSuccess");
            }

            @Override
            public void onVideoLoadSuccess(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdLoadSuccess();
            }

            @Override
            public void onVideoLoadFail(MBridgeIds mBridgeIds, String errorMessage) {
                MGInterstitialAdapter.this.doAdLoadFailed(errorMessage, ADVERTISERS+"底价广告加载失败");
            }

            @Override
            public void onAdShow(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdImp();
            }

            @Override
            public void onShowFail(MBridgeIds mBridgeIds, String errorMessage) {
                MGInterstitialAdapter.this.doAdShowFail(errorMessage, ADVERTISERS+"底价广告展示失败");
            }

            @Override
            public void onVideoAdClicked(MBridgeIds mBridgeIds) {
                MGInterstitialAdapter.this.doAdClick();
            }

            @Override
            public void onVideoComplete(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "底价onVideoComplete");
            }

            @Override
            public void onEndcardShow(MBridgeIds mBridgeIds) {
                LogUtilsBridge.writeD(TAG, "底价onEndcardShow");
            }

            @Override
            public void onAdClose(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                MGInterstitialAdapter.this.doAdClose();
            }

            @Override
            public void onAdCloseWithIVReward(MBridgeIds mBridgeIds, RewardInfo rewardInfo) {
                LogUtilsBridge.writeD(TAG, "底价onAdCloseWithIVReward");
            }
        });
    }

    /**
     * A new handler is built on every call, so a later load replaces the earlier one. The listener
     * is bound before load() so that callbacks from this load reach the bridge.
     */
    private void loadAd(){
        mbInterstitialVideoHandler = new MBInterstitialVideoHandler(getActivity(), getToken(), getPosId());
        bindListener(mbInterstitialVideoHandler);
        mbInterstitialVideoHandler.load();
    }

    /**
     * Depends on bidToken having been set by a successful bid; the only caller is the BidManager
     * success callback in toLoadAd.
     */
    private void loadBidAd(){
        mbBidInterstitialVideoHandler = new MBBidInterstitialVideoHandler(getActivity(), getToken(), getPosId());
        bindBidListener(mbBidInterstitialVideoHandler);
        mbBidInterstitialVideoHandler.loadFromBid(bidToken);
    }

    /**
     * When sendWinNotice is true, the method returns without reporting anything. Otherwise, a
     * stored bid response sends a loss notice with the not-highest-price reason and then calls
     * doBidFail. Without a stored response, code 70017 is uploaded as an error log instead.
     */
    @Override
    public void bidFail(WinAdData winAdData, boolean sendWinNotice) {
        if (sendWinNotice) return;
        if (bidResponsed!=null){
            LogUtilsBridge.writeD(TAG, "竞价失败上报-价格低");
            bidResponsed.sendLossNotice(getContext(), BidLossCode.bidPriceNotHighest());
            doBidFail();
        }else {
            requestErrorLogUpLoad(String.valueOf(70017), "bidResponsed为空，无法上报",getErrorTypeOther());
        }
    }

    /**
     * Sends the win notice on the stored bid response, then calls doBidSuccess. When no bid was
     * received, code 70016 is uploaded and doBidSuccess is not called.
     */
    @Override
    public void bidSuccess(LossAdData lossAdData) {
        if (bidResponsed!=null) {
            LogUtilsBridge.writeD(TAG, "竞价成功上报");
            bidResponsed.sendWinNotice(getContext());
            doBidSuccess();
        }else {
            requestErrorLogUpLoad(String.valueOf(70016), "bidResponsed为空，无法上报",getErrorTypeOther());
        }
    }

    /**
     * Only drops references; nothing is called on the handlers. Afterwards getEcpm gives 0,
     * getRawEcpm gives "-100" and getParentAdId falls back to the fixed name.
     */
    @Override
    public void destroyAd() {
        bidResponsed = null;
        mbBidInterstitialVideoHandler = null;
        mbInterstitialVideoHandler = null;
    }

    @Override
    public String getAdFront() {
        return FRONT;
    }

    @Override
    public String getAdvertisers() {
        return ADVERTISERS;
    }

    @Override
    public String getCountry() {
        return "";
    }

    /**
     * With no bid response, for example after a non-bidding load, the result is 0. Otherwise the
     * price is passed through BigDecimal, converted to a double and handed to MGConfig's
     * formatter.
     */
    @Override
    public double getEcpm() {
        if (bidResponsed!=null){
           return MGConfig.getFormatEcpm(new BigDecimal(bidResponsed.getPrice()).doubleValue());
        }
        return 0;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * The request id comes only from the bidding handler. After non-bidding loads alone that field
     * is still null, so the fixed name is returned.
     */
    @Override
    public String getParentAdId() {
        if (mbBidInterstitialVideoHandler !=null) {
            return mbBidInterstitialVideoHandler.getRequestId();
        }
        return "mintegral-interstitial";
    }

    /**
     * Same source as getEcpm, but MGConfig's raw formatter returns a string, and "-100" marks that
     * no bid was received.
     */
    @Override
    public String getRawEcpm() {
        if (bidResponsed!=null){
            return MGConfig.getRawFormatEcpm(new BigDecimal(bidResponsed.getPrice()).doubleValue());
        }
        return "-100";
    }

    @Override
    public String getSonPlat() {
        return "";
    }

    /**
     * Readiness is checked on the handler for the current mode. The result is false when that
     * handler has not been created yet or was cleared by destroyAd.
     */
    @Override
    public boolean isUsable() {
        if (isBidding()){
            if (mbBidInterstitialVideoHandler !=null) {
                return mbBidInterstitialVideoHandler.isBidReady();
            }
        }else {
            if (mbInterstitialVideoHandler !=null) {
                return mbInterstitialVideoHandler.isReady();
            }
        }
        return false;
    }

    /**
     * Bidding is a two-step load. bid() starts the auction, and only its success callback stores
     * the response and token and then starts loadBidAd. A failed bid is reported through
     * doAdLoadFailed, the same path as a failed video load.
     */
    @Override
    public void toLoadAd() {
        if (isBidding()){
            BidManager bidManager = new BidManager(getToken(), getPosId());
            bidManager.setBidListener(new BidListennning() {
                @Override
                public void onSuccessed(BidResponsed bidResponsed) {
                    MGInterstitialAdapter.this.bidResponsed = bidResponsed;
                    bidToken = bidResponsed.getBidToken();
                    loadBidAd();
                }

                @Override
                public void onFailed(String errorMessage) {
                    MGInterstitialAdapter.this.doAdLoadFailed(errorMessage, ADVERTISERS+"广告竞价token加载失败");
                }
            });
            bidManager.bid();
        }else {
            loadAd();
        }
    }

    /**
     * Expects a finished load in the same mode. The Activity argument is not used, because each
     * handler was built with getActivity() at load time.
     */
    @Override
    public void toShowAd(Activity activity) {

        if (isBidding()){
            mbBidInterstitialVideoHandler.showFromBid();
        }else {
            mbInterstitialVideoHandler.show();
        }
    }
}
