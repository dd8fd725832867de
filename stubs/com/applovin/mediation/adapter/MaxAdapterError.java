// Stand-in for AppLovin MAX's MaxAdapterError (ad service, not served here).
package com.applovin.mediation.adapter;

public class MaxAdapterError {
    /**
     * Codes here are the stub's own; AppLovin's adapter errors carry other codes.
     */
    public static final MaxAdapterError INTERNAL_ERROR = new MaxAdapterError(-1, "Internal error");
    public static final MaxAdapterError NOT_INITIALIZED = new MaxAdapterError(-2, "Not initialized");
    public static final MaxAdapterError AD_NOT_READY = new MaxAdapterError(-3, "Ad not ready");
    public static final MaxAdapterError TIMEOUT = new MaxAdapterError(-4, "Timeout");

    private final int errorCode;
    private final String errorMessage;

    public MaxAdapterError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
