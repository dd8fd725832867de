// Stand-in for the host ad SDK's BaseNativeViewBridge (host program, not served here): what a native adapter rendering into the host's layout extends.
package com.kc.openset.ad.base.bridge;

import com.kc.openset.ad.NativeViewConfig;

public abstract class BaseNativeViewBridge extends BaseNativeBridge {
    private NativeViewConfig nativeViewConfig;

    public void setNativeViewConfig(NativeViewConfig nativeViewConfig) {
        this.nativeViewConfig = nativeViewConfig;
    }

    protected NativeViewConfig getNativeViewConfig() {
        return nativeViewConfig;
    }
}
