// Stand-in for CameraX's read-only config and its option key (camera library, not served here).
package androidx.camera.core.impl;

/**
 * Config read by option key.
 */
public interface Config {
    /**
     * Returns the value stored under the option; an option not stored is an
     * IllegalArgumentException.
     */
    Object retrieveOption(Option option);

    /**
     * Key of one config option: its id and the type of its value.
     */
    final class Option {
        public final String id;
        public final Class<?> valueClass;

        public Option(String id, Class<?> valueClass) {
            this.id = id;
            this.valueClass = valueClass;
        }

        @Override
        public String toString() {
            return id;
        }
    }
}
