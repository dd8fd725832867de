// Stand-in for the host ad SDK's OriginalInitConfigBeanBridge (host program, not served here).
package com.kc.openset.advertisers.bash;

import java.util.Arrays;
import java.util.List;

public class OriginalInitConfigBeanBridge {
    private Class<? extends BaseConfig> sdkConfigClass;
    private String advertisers;
    private String advertisersName;
    private String miniSupportVersion;
    private List<String> checkPackageList;

    public Class<? extends BaseConfig> getSdkConfigClass() {
        return sdkConfigClass;
    }

    public String getAdvertisers() {
        return advertisers;
    }

    public String getAdvertisersName() {
        return advertisersName;
    }

    public String getMiniSupportVersion() {
        return miniSupportVersion;
    }

    public List<String> getCheckPackageList() {
        return checkPackageList;
    }

    @Override
    public String toString() {
        return advertisers + " (" + advertisersName + ", min " + miniSupportVersion + ", checks " + checkPackageList + ")";
    }

    public static class Builder {
        private final OriginalInitConfigBeanBridge bean = new OriginalInitConfigBeanBridge();

        public Builder setSdkConfigClass(Class<? extends BaseConfig> sdkConfigClass) {
            bean.sdkConfigClass = sdkConfigClass;
            return this;
        }

        public Builder setAdvertisers(String advertisers) {
            bean.advertisers = advertisers;
            return this;
        }

        public Builder setAdvertisersName(String advertisersName) {
            bean.advertisersName = advertisersName;
            return this;
        }

        public Builder setMiniSupportVersion(String miniSupportVersion) {
            bean.miniSupportVersion = miniSupportVersion;
            return this;
        }

        public Builder setCheckPackageList(String... checkPackages) {
            bean.checkPackageList = Arrays.asList(checkPackages);
            return this;
        }

        public OriginalInitConfigBeanBridge build() {
            return bean;
        }
    }
}
