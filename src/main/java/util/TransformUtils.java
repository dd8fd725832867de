package util;

import android.graphics.RectF;

public final class TransformUtils {
    /**
     * The rectangle from (0, 0) to (1, 1).
     */
    public static final RectF UNIT_RECT = new RectF(0, 0, 1, 1);

    private TransformUtils() {}
}
