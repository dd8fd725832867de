// Stand-in for CameraX's mutable options bundle (camera library, not served here).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * Options bundle that can be written.
 */
public final class MutableOptionsBundle extends OptionsBundle {
    private MutableOptionsBundle() {
        super(new LinkedHashMap<>());
    }

    /**
     * An empty bundle.
     */
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /**
     * Stores the value under the option, replacing any value stored before.
     */
    public void insertOption(Config.Option option, Object value) {
        options.put(option, value);
    }
}
