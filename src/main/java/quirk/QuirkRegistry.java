package quirk;

import java.util.ArrayList;
import java.util.List;

/**
 * The quirks that apply to this device.
 */
public final class QuirkRegistry {
    public static final QuirkRegistry INSTANCE = new QuirkRegistry();

    public final List<Object> quirks = new ArrayList<>();

    /**
     * The first quirk of the type that applies here, or null.
     */
    public Object get(Class<?> type) {
        for (Object quirk : quirks) {
            if (type.isInstance(quirk)) {
                return quirk;
            }
        }
        return null;
    }
}
