/*
 * Concrete FragmentViolation that carries only a fragment and a message supplied by the caller.
 */
package fragment.violation;

import m1.a0_2;

public final class FragmentMessageViolation extends FragmentViolation {
    public FragmentMessageViolation(a0_2 fragment, final String message) {
        super(fragment, message);
    }
}
