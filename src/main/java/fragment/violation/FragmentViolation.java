/*
 * Base unchecked exception for fragment violations, keeping the offending fragment alongside the
 * message passed to RuntimeException.
 */
package fragment.violation;

import f4.h_2;

import m1.a0_2;

public abstract class FragmentViolation extends RuntimeException {
    public final a0_2 fragment;

    public FragmentViolation(a0_2 fragment, final String message) {
        super(message);
        h_2.o(fragment, "fragment");
        this.fragment = fragment;
    }
}
