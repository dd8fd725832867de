// Stand-in for the BigoAds SDK's BigoAdSdk (ad service, not served here).
package sg.bigo.ads;

public class BigoAdSdk {
    public static String getSDKVersionName() {
        return "5.1.0-stand-in";
    }
}
