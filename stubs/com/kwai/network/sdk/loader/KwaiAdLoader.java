// Stand-in for the Kwai ads SDK's ad loader (ad service, not served here).
package com.kwai.network.sdk.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class KwaiAdLoader {
    private final Consumer<KwaiLoadParams> load;
    private boolean released;

    public KwaiAdLoader(Consumer<KwaiLoadParams> load) {
        this.load = load;
    }

    public void loadAd(KwaiLoadParams params) {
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
