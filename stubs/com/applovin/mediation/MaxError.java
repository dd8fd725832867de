// Stand-in for AppLovin MAX's MaxError (ad service, not served here): why a load or a display failed.
package com.applovin.mediation;

/**
 * Here a class with a public constructor; AppLovin's MaxError is an interface the SDK implements.
 */
public class MaxError {
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;
    private final int mediatedNetworkErrorCode;
    private final String mediatedNetworkErrorMessage;

    public MaxError(int code, String message, int mediatedNetworkErrorCode, String mediatedNetworkErrorMessage) {
        this.code = code;
        this.message = message;
        this.mediatedNetworkErrorCode = mediatedNetworkErrorCode;
        this.mediatedNetworkErrorMessage = mediatedNetworkErrorMessage;
    }

    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill", 0, "");
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getMediatedNetworkErrorCode() {
        return mediatedNetworkErrorCode;
    }

    public String getMediatedNetworkErrorMessage() {
        return mediatedNetworkErrorMessage;
    }
}
