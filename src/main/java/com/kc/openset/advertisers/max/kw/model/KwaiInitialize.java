package com.kc.openset.advertisers.max.kw.model;

import android.os.Bundle;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/**
 * The Kwai ids of a MAX placement: the app id from the server parameters, the tag id from the
 * placement id, the rest from the custom parameters.
 */
public class KwaiInitialize {
    public final String appId;
    public final String token;
    public final String appName;
    public final String domain;
    public final String storeUrl;
    public final String tagId;
    public final String floorPrice;

    public KwaiInitialize(MaxAdapterResponseParameters parameters) {
        Bundle customParameters = parameters.getCustomParameters();
        appId = parameters.getServerParameters().getString("app_id");
        token = customParameters.getString("token");
        appName = customParameters.getString("app_name");
        domain = customParameters.getString("domain");
        storeUrl = customParameters.getString("store_url");
        tagId = parameters.getThirdPartyAdPlacementId();
        floorPrice = customParameters.getString("floor_price");
    }

    @Override
    public String toString() {
        return "KwaiInitialize{appId=" + appId + ", token=" + token + ", appName=" + appName + ", domain=" + domain
                + ", storeUrl=" + storeUrl + ", tagId=" + tagId + ", floorPrice=" + floorPrice + "}";
    }
}
