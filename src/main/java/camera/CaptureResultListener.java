package camera;

import android.hardware.camera2.TotalCaptureResult;

/**
 * Hears each capture result of the repeating request.
 */
public interface CaptureResultListener {
    /**
     * Returns true when this listener is done and wants no further results.
     */
    boolean onCaptureResult(TotalCaptureResult totalCaptureResult);
}
