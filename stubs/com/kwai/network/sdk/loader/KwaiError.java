// Stand-in for the Kwai ads SDK's error (ad service, not served here).
package com.kwai.network.sdk.loader;

public class KwaiError {
    private final int code;
    private final String message;

    public KwaiError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
