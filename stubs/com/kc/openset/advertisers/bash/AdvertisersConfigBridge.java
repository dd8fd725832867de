// Stand-in for the host ad SDK's AdvertisersConfigBridge (host program, not served here).
package com.kc.openset.advertisers.bash;

import java.util.ArrayList;
import java.util.List;

public class AdvertisersConfigBridge {
    private static final List<OriginalInitConfigBeanBridge> ORIGINAL_INIT_CONFIG_BEANS = new ArrayList<>();

    public static synchronized void addOriginalInitConfigBeanList(OriginalInitConfigBeanBridge bean) {
        ORIGINAL_INIT_CONFIG_BEANS.add(bean);
    }

    public static synchronized List<OriginalInitConfigBeanBridge> getOriginalInitConfigBeanList() {
        return new ArrayList<>(ORIGINAL_INIT_CONFIG_BEANS);
    }
}
