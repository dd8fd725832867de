// Stand-in for TopOn's AdError (ad service, not served here): why a load or a show failed.
package com.anythink.core.api;

public class AdError {
    public static final String NO_FILL = "4001";

    private final String code;
    private final String description;

    public AdError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    public static AdError noFill() {
        return new AdError(NO_FILL, "No fill");
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code:[" + code + "] desc:[" + description + "]";
    }
}
