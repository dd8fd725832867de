// Stand-in for CameraX's options bundle (camera library, not served here).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options stored by key, in insertion order.
 */
public class w0_2 implements t0_2 {
    protected final Map<c_2, Object> options;

    protected w0_2(Map<c_2, Object> options) {
        this.options = options;
    }

    /**
     * A read-only copy of the options that the config holds now.
     */
    public static w0_2 c(w0_2 config) {
        return new w0_2(new LinkedHashMap<>(config.options));
    }

    @Override
    public final Object b(c_2 option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }
}
