// Stand-in for the Kwai ads SDK's rewarded request (ad service, not served here).
package i2;

import com.kwai.network.sdk.api.KwaiAdLoadListener;
import com.kwai.network.sdk.api.KwaiAdRewardListener;

public class b {
    public final KwaiAdLoadListener<a_2> a;
    public KwaiAdRewardListener b;

    public b(KwaiAdLoadListener<a_2> loadListener) {
        a = loadListener;
    }
}
