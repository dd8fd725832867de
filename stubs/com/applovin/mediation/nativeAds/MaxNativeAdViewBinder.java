// Stand-in for AppLovin MAX's MaxNativeAdViewBinder (ad service, not served here): a native layout and the ids of its asset views.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutResourceId;

    private MaxNativeAdViewBinder(int layoutResourceId) {
        this.layoutResourceId = layoutResourceId;
    }

    /** A filled ad here carries no assets to put into the views, so the stand-in keeps only the layout. */
    public static class Builder {
        private final int layoutResourceId;

        public Builder(int layoutResourceId) {
            this.layoutResourceId = layoutResourceId;
        }

        public Builder setTitleTextViewId(int titleTextViewId) {
            return this;
        }

        public Builder setBodyTextViewId(int bodyTextViewId) {
            return this;
        }

        public Builder setStarRatingContentViewGroupId(int starRatingContentViewGroupId) {
            return this;
        }

        public Builder setAdvertiserTextViewId(int advertiserTextViewId) {
            return this;
        }

        public Builder setIconImageViewId(int iconImageViewId) {
            return this;
        }

        public Builder setMediaContentViewGroupId(int mediaContentViewGroupId) {
            return this;
        }

        public Builder setOptionsContentViewGroupId(int optionsContentViewGroupId) {
            return this;
        }

        public Builder setCallToActionButtonId(int callToActionButtonId) {
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(layoutResourceId);
        }
    }
}
