// Stand-in for the host ad SDK's GlobalConfigBridge (host program, not served here).
package com.kc.openset.config;

public class GlobalConfigBridge {
    private static boolean isShowPrivacyPolicy;
    private static String privacyPolicyUrl;
    private static boolean isShowTermsOfServices;
    private static String termsOfServicesUrl;

    public static void setPrivacyPolicy(boolean isShow, String url) {
        isShowPrivacyPolicy = isShow;
        privacyPolicyUrl = url;
    }

    public static void setTermsOfServices(boolean isShow, String url) {
        isShowTermsOfServices = isShow;
        termsOfServicesUrl = url;
    }

    public static boolean getIsShowPrivacyPolicy() {
        return isShowPrivacyPolicy;
    }

    public static String getPrivacyPolicyUrl() {
        return privacyPolicyUrl;
    }

    public static boolean getIsShowTermsOfServices() {
        return isShowTermsOfServices;
    }

    public static String getTermsOfServicesUrl() {
        return termsOfServicesUrl;
    }
}
