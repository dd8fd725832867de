package collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    /**
     * The size of a collection; for any other iterable, 10.
     */
    public static int sizeOrDefault(Iterable<?> iterable) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : 10;
    }
}
