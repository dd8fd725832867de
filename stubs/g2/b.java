// Stand-in for the Kwai ads SDK's interstitial request (ad service, not served here).
package g2;

import com.kwai.network.sdk.api.KwaiAdListener;
import com.kwai.network.sdk.api.KwaiAdLoadListener;

public class b {
    public final KwaiAdLoadListener<a_2> a;
    public KwaiAdListener b;

    public b(KwaiAdLoadListener<a_2> loadListener) {
        a = loadListener;
    }
}
