// Stand-in for CameraX's config option key (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Key of one config option: its id and the type of its value.
 */
public final class c_2 {
    public final String id;
    public final Class<?> valueClass;

    public c_2(String id, Class<?> valueClass) {
        this.id = id;
        this.valueClass = valueClass;
    }

    @Override
    public String toString() {
        return id;
    }
}
