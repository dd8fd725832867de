// Stand-in for Google Play services' API call status (Play services, not served here).
package com.google.android.gms.common.api;

/**
 * Outcome of an API call: a code and a message.
 */
public final class Status {
    /**
     * An internal error: no result was available.
     */
    public static final Status RESULT_INTERNAL_ERROR = new Status(8, "No result available");

    public final int statusCode;
    public final String statusMessage;

    public Status(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return statusCode + ": " + statusMessage;
    }
}
