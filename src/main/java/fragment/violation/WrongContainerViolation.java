/*
 * Violation raised when a fragment is added to an unsuitable container, built either with a given
 * message or with one composed from the fragment, container and reason.
 */
package fragment.violation;

import android.view.ViewGroup;

import f4.h_2;

import m1.a0_2;

public final class WrongContainerViolation extends FragmentViolation {
    public WrongContainerViolation(a0_2 fragment, final String message) {
        super(fragment, message);
    }

    public WrongContainerViolation(a0_2 fragment2, ViewGroup container, int reason) {
        super(fragment2, describe(fragment2, container, reason));
    }

    // Builds the message before the super call; reason 1 means a container that is not a FragmentContainerView.
    private static String describe(a0_2 fragment, ViewGroup container, int reason) {
        String msg;
        // Any reason other than 1, such as 0, gives the <fragment> tag message; a null container
        // there just prints as "null".
        if (reason != 1) {
            msg = "Attempting to use <fragment> tag to add fragment " + fragment + " to container " + container;
        } else {
            h_2.o(container, "container");
            msg = "Attempting to add fragment " + fragment + " to container " + container + " which is not a FragmentContainerView";
        }
        return msg;
    }
}
