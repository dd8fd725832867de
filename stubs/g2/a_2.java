// Stand-in for the Kwai ads SDK's interstitial ad (ad service, not served here).
package g2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    private final b request;
    private boolean shown;

    public a_2(b request) {
        this.request = request;
    }

    public boolean isReady() {
        return !shown;
    }

    public void show(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            request.b.onAdShow();
            request.b.onAdClose();
        });
    }
}
