// Stand-in for the Kwai ads SDK's ad loader (ad service, not served here).
package m2;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class c_2 {
    private final Consumer<k2.b> load;
    private boolean released;

    public c_2(Consumer<k2.b> load) {
        this.load = load;
    }

    public void loadAd(k2.b params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!released) {
                load.accept(params);
            }
        });
    }

    public void release() {
        released = true;
    }
}
