package collection;

import java.util.HashMap;

/**
 * Map from names to int ids.
 */
public final class IndexedMap extends HashMap<String, Integer> {
}
