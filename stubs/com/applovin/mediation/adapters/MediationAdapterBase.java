// Stand-in for AppLovin MAX's MediationAdapterBase (ad service, not served here).
package com.applovin.mediation.adapters;

import android.os.Bundle;
import android.util.Log;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

public abstract class MediationAdapterBase implements MaxAdapter {
    private MaxReward reward;

    public MediationAdapterBase(AppLovinSdk appLovinSdk) {
    }

    /** Takes the reward MAX configured for the placement from its server parameters. */
    protected void configureReward(MaxAdapterResponseParameters parameters) {
        Bundle serverParameters = parameters.getServerParameters();
        reward = MaxReward.create(serverParameters.getInt("amount"), serverParameters.getString("currency", ""));
    }

    protected MaxReward getReward() {
        return reward;
    }

    protected void log(String message) {
        Log.i(getClass().getSimpleName(), message);
    }

    protected void log(String message, Throwable error) {
        Log.e(getClass().getSimpleName(), message, error);
    }
}
