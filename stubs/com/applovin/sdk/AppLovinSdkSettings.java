// Stand-in for AppLovin's AppLovinSdkSettings (ad service, not served here).
package com.applovin.sdk;

import android.net.Uri;

public class AppLovinSdkSettings {
    private final TermsAndPrivacyPolicyFlowSettings termsAndPrivacyPolicyFlowSettings = new TermsAndPrivacyPolicyFlowSettings();

    public TermsAndPrivacyPolicyFlowSettings getTermsAndPrivacyPolicyFlowSettings() {
        return termsAndPrivacyPolicyFlowSettings;
    }

    /**
     * The flags are only stored here: this stub's initialize never reads them, whereas AppLovin's
     * SDK shows its terms and privacy policy flow during initialization when it is enabled.
     */
    public static class TermsAndPrivacyPolicyFlowSettings {
        private boolean enabled;
        private Uri privacyPolicyUri;
        private Uri termsOfServiceUri;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setPrivacyPolicyUri(Uri privacyPolicyUri) {
            this.privacyPolicyUri = privacyPolicyUri;
        }

        public Uri getPrivacyPolicyUri() {
            return privacyPolicyUri;
        }

        public void setTermsOfServiceUri(Uri termsOfServiceUri) {
            this.termsOfServiceUri = termsOfServiceUri;
        }

        public Uri getTermsOfServiceUri() {
            return termsOfServiceUri;
        }
    }
}
