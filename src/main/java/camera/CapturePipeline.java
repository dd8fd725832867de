package camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

/**
 * Checks on capture results made before a still capture.
 */
public final class CapturePipeline {
    private CapturePipeline() {}

    /**
     * Whether auto-focus (focus true) or auto-exposure (focus false) has settled in this result.
     * A result without the state, or with the routine off, counts as settled.
     */
    public static boolean isConverged(TotalCaptureResult result, boolean focus) {
        if (focus) {
            Integer mode = result.get(CaptureResult.CONTROL_AF_MODE);
            Integer state = result.get(CaptureResult.CONTROL_AF_STATE);
            return mode == null || mode == CaptureResult.CONTROL_AF_MODE_OFF || state == null
                    || state == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED
                    || state == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
                    || state == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED
                    || state == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED;
        }
        Integer mode = result.get(CaptureResult.CONTROL_AE_MODE);
        Integer state = result.get(CaptureResult.CONTROL_AE_STATE);
        return mode == null || mode == CaptureResult.CONTROL_AE_MODE_OFF || state == null
                || state == CaptureResult.CONTROL_AE_STATE_CONVERGED
                || state == CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED
                || state == CaptureResult.CONTROL_AE_STATE_LOCKED;
    }
}
