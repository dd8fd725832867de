// Stand-in for CameraX's options bundle (camera library, not served here).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Options stored by key, in insertion order.
 */
public class OptionsBundle implements Config {
    protected final Map<Option, Object> options;

    protected OptionsBundle(Map<Option, Object> options) {
        this.options = options;
    }

    /**
     * A read-only copy of the options that the config holds now.
     */
    public static OptionsBundle from(OptionsBundle config) {
        return new OptionsBundle(new LinkedHashMap<>(config.options));
    }

    @Override
    public final Object retrieveOption(Option option) {
        if (!options.containsKey(option)) {
            throw new IllegalArgumentException("Option does not exist: " + option);
        }
        return options.get(option);
    }
}
