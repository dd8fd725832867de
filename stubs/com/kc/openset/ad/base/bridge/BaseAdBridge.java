// Stand-in for the host ad SDK's common format-adapter base (host program, not served here): the values it gives an adapter, the reports it hears.
package com.kc.openset.ad.base.bridge;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class BaseAdBridge {
    private String posId;
    private String token;
    private boolean bidding;
    private Activity activity;
    private ReportListener reportListener;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setBidding(boolean bidding) {
        this.bidding = bidding;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** The host's ear: every do... report of the adapter reaches it. */
    public void setReportListener(ReportListener reportListener) {
        this.reportListener = reportListener;
    }

    protected String getPosId() {
        return posId;
    }

    protected String getToken() {
        return token;
    }

    protected boolean isBidding() {
        return bidding;
    }

    protected Activity getActivity() {
        return activity;
    }

    protected Context getContext() {
        return activity;
    }

    protected void report(String report, Object... values) {
        if (reportListener != null) {
            reportListener.onReport(report, values);
        }
    }

    protected void doAdLoadSuccess() {
        report("doAdLoadSuccess");
    }

    protected void doAdLoadFailed(int code, String message) {
        report("doAdLoadFailed", code, message);
    }

    protected void doAdLoadFailed(String code, String message) {
        report("doAdLoadFailed", code, message);
    }

    protected void doAdLoadFailed(int code, String message, int networkCode, String networkMessage) {
        report("doAdLoadFailed", code, message, networkCode, networkMessage);
    }

    protected void doAdShowFail(int code, String message) {
        report("doAdShowFail", code, message);
    }

    protected void doAdShowFail(String code, String message) {
        report("doAdShowFail", code, message);
    }

    protected void doAdShowFail(int code, String message, int networkCode, String networkMessage) {
        report("doAdShowFail", code, message, networkCode, networkMessage);
    }

    protected void doAdImp() {
        report("doAdImp");
    }

    protected void doAdClick() {
        report("doAdClick");
    }

    protected void doAdClose() {
        report("doAdClose");
    }

    /** The view variants: for formats whose ad is a view the host places. */
    protected void doAdImp(View view) {
        report("doAdImp", view);
    }

    protected void doAdClick(View view) {
        report("doAdClick", view);
    }

    protected void doAdClose(View view) {
        report("doAdClose", view);
    }

    protected void doBidSuccess() {
        report("doBidSuccess");
    }

    protected void doBidFail() {
        report("doBidFail");
    }

    protected String getErrorTypeOther() {
        return "other";
    }

    protected void requestErrorLogUpLoad(String code, String message, String errorType) {
        report("requestErrorLogUpLoad", code, message, errorType);
    }

    /** The eCPM as the network gave it, before the host's scaling; by default the scaled one. */
    public String getRawEcpm() {
        return String.valueOf(getEcpm());
    }

    /** Whether the host must init the network before it calls toLoadAd. */
    public boolean isInitBeforeLoad() {
        return true;
    }

    public abstract void toLoadAd();

    public abstract boolean isUsable();

    public abstract void destroyAd();

    public abstract void bidSuccess(LossAdData lossAdData);

    public abstract void bidFail(WinAdData winAdData, boolean isBidding);

    public abstract String getLogTag();

    public abstract String getAdFront();

    public abstract String getAdvertisers();

    public abstract String getCountry();

    public abstract double getEcpm();

    public abstract String getParentAdId();

    public abstract String getSonPlat();

    public interface ReportListener {
        /** report is the do... method's name; values are what the adapter passed to it. */
        void onReport(String report, Object... values);
    }
}
