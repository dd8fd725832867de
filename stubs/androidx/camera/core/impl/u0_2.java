// Stand-in for CameraX's mutable options bundle (camera library, not served here).
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * Options bundle that can be written.
 */
public final class u0_2 extends w0_2 {
    private u0_2() {
        super(new LinkedHashMap<>());
    }

    /**
     * An empty bundle.
     */
    public static u0_2 d() {
        return new u0_2();
    }

    /**
     * Stores the value under the option, replacing any value stored before.
     */
    public void s(c_2 option, Object value) {
        options.put(option, value);
    }
}
