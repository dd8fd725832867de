// Stand-in for the Java library desugaring's Map helpers (not served here).
package j$.util;

import java.util.Map;

public final class Map$_EL {
    private Map$_EL() {
    }

    /**
     * The value for key, or defaultValue when the map holds no entry for it.
     */
    public static Object getOrDefault(Map map, Object key, Object defaultValue) {
        Object value = map.get(key);
        return value != null || map.containsKey(key) ? value : defaultValue;
    }
}
