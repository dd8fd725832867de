// Stand-in for AppLovin MAX's MaxAdapterResponseParameters (ad service, not served here).
package com.applovin.mediation.adapter.parameters;

import android.os.Bundle;

/**
 * Here a class; AppLovin's is an interface the SDK implements, with more getters.
 */
public class MaxAdapterResponseParameters {
    private final Bundle serverParameters;
    private final Bundle customParameters;
    private final String thirdPartyAdPlacementId;

    public MaxAdapterResponseParameters(Bundle serverParameters, Bundle customParameters, String thirdPartyAdPlacementId) {
        this.serverParameters = serverParameters;
        this.customParameters = customParameters;
        this.thirdPartyAdPlacementId = thirdPartyAdPlacementId;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }

    public Bundle getCustomParameters() {
        return customParameters;
    }

    public String getThirdPartyAdPlacementId() {
        return thirdPartyAdPlacementId;
    }
}
