// Stand-in for the host ad SDK's BaseConfig (host program, not served here).
package com.kc.openset.advertisers.bash;

import com.kc.openset.config.AdvertisersInitListener;

public abstract class BaseConfig {
    public abstract void addAdapter();

    public abstract void initialize();

    public abstract void init(String mediaId, String appId, AdvertisersInitListener advertisersInitListener);

    public abstract String getCurrentVersion();

    public abstract String getMaxAdapterVersion();

    public abstract String getTpnAdapterVersion();

    public abstract String getSsAdapterVersion();
}
