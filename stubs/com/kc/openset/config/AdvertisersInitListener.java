// Stand-in for the host ad SDK's AdvertisersInitListener (host program, not served here).
package com.kc.openset.config;

public interface AdvertisersInitListener {
    void initSuccess(String advertisers);

    void initFail(String message);
}
