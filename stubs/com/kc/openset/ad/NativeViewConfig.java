// Stand-in for the host ad SDK's NativeViewConfig (host program, not served here): the app's own native ad layout and its view ids.
package com.kc.openset.ad;

/**
 * Holds a native ad layout resource and the ids of the views inside it, all fixed at construction
 * and only read back through getters.
 */
public class NativeViewConfig {
    private final int layout;
    private final int titleTextViewId;
    private final int bodyTextViewId;
    private final int startRatingContentViewGroupId;
    private final int advertiserTextViewId;
    private final int iconImageViewId;
    private final int mediaContentViewGroupId;
    private final int optionsContentViewGroupId;
    private final int callToActionButtonId;

    public NativeViewConfig(int layout, int titleTextViewId, int bodyTextViewId, int startRatingContentViewGroupId,
                            int advertiserTextViewId, int iconImageViewId, int mediaContentViewGroupId,
                            int optionsContentViewGroupId, int callToActionButtonId) {
        this.layout = layout;
        this.titleTextViewId = titleTextViewId;
        this.bodyTextViewId = bodyTextViewId;
        this.startRatingContentViewGroupId = startRatingContentViewGroupId;
        this.advertiserTextViewId = advertiserTextViewId;
        this.iconImageViewId = iconImageViewId;
        this.mediaContentViewGroupId = mediaContentViewGroupId;
        this.optionsContentViewGroupId = optionsContentViewGroupId;
        this.callToActionButtonId = callToActionButtonId;
    }

    public int getLayout() {
        return layout;
    }

    public int getTitleTextViewId() {
        return titleTextViewId;
    }

    public int getBodyTextViewId() {
        return bodyTextViewId;
    }

    public int getStartRatingContentViewGroupId() {
        return startRatingContentViewGroupId;
    }

    public int getAdvertiserTextViewId() {
        return advertiserTextViewId;
    }

    public int getIconImageViewId() {
        return iconImageViewId;
    }

    public int getMediaContentViewGroupId() {
        return mediaContentViewGroupId;
    }

    public int getOptionsContentViewGroupId() {
        return optionsContentViewGroupId;
    }

    public int getCallToActionButtonId() {
        return callToActionButtonId;
    }
}
