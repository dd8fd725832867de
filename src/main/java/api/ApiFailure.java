package api;

import com.google.android.gms.common.api.Status;

/**
 * An API call that failed, with its status.
 */
public final class ApiFailure extends Exception {
    public final Status status;

    public ApiFailure(Status status) {
        super(String.valueOf(status));
        this.status = status;
    }
}
