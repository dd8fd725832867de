/*
 * Single shared holder of an ignored-violations set, initialised from l_2.J, and an
 * insertion-ordered policy cache map.
 */
package fragment.violation;

import java.util.LinkedHashMap;
import java.util.Set;

import s6.l_2;

public final class PolicyRegistry {
    public static final PolicyRegistry INSTANCE = new PolicyRegistry();

    public final Set ignoredViolations = l_2.J;

    public final LinkedHashMap policyCache = new LinkedHashMap();
}
