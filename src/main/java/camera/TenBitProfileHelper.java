/*
 * Reads the camera's recommended ten-bit dynamic range profile and converts it to a DynamicRange,
 * or returns null when the device reports none.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

public abstract class TenBitProfileHelper {

    public static core.DynamicRange getTenBitProfile(compat.CharacteristicsCompat characteristics) {
        Long l = (Long)
                characteristics.get(
                        CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE);
        if (l != null) {
            return params.DynamicRangeConversions.fromProfile(l);
        }
        return null;
    }
}
