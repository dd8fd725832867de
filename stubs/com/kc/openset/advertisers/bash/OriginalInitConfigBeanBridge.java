// Stand-in for the host ad SDK's OriginalInitConfigBeanBridge (host program, not served here): one registered network config.
package com.kc.openset.advertisers.bash;

import java.util.Arrays;
import java.util.List;

public class OriginalInitConfigBeanBridge {
    private final Class<? extends BaseConfig> sdkConfigClass;
    private final String advertisers;
    private final String advertisersName;
    private final String miniSupportVersion;
    private final List<String> checkPackageList;

    private OriginalInitConfigBeanBridge(Builder builder) {
        sdkConfigClass = builder.sdkConfigClass;
        advertisers = builder.advertisers;
        advertisersName = builder.advertisersName;
        miniSupportVersion = builder.miniSupportVersion;
        checkPackageList = builder.checkPackageList;
    }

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
        return advertisers + " (" + advertisersName + ", " + sdkConfigClass.getSimpleName() + ", min " + miniSupportVersion + ", checks " + checkPackageList + ")";
    }

    public static class Builder {
        private Class<? extends BaseConfig> sdkConfigClass;
        private String advertisers;
        private String advertisersName;
        private String miniSupportVersion;
        private List<String> checkPackageList;

        public Builder setSdkConfigClass(Class<? extends BaseConfig> sdkConfigClass) {
            this.sdkConfigClass = sdkConfigClass;
            return this;
        }

        public Builder setAdvertisers(String advertisers) {
            this.advertisers = advertisers;
            return this;
        }

        public Builder setAdvertisersName(String advertisersName) {
            this.advertisersName = advertisersName;
            return this;
        }

        public Builder setMiniSupportVersion(String miniSupportVersion) {
            this.miniSupportVersion = miniSupportVersion;
            return this;
        }

        public Builder setCheckPackageList(String... checkPackages) {
            this.checkPackageList = Arrays.asList(checkPackages);
            return this;
        }

        public OriginalInitConfigBeanBridge build() {
            return new OriginalInitConfigBeanBridge(this);
        }
    }
}
