/*
 * Turns a set of requested ContactField values into the set of ContactPart values that hold them,
 * so fields that share a part yield that part once.
 */
package contact.data;

import java.util.ArrayList;
import java.util.Set;

public final class FieldPartMapper {
    // Maps each requested field to the contact data part that holds it.
    public static Set toPartTypes(Set fields) {
        ArrayList parts = new ArrayList<>(s6.e_2.j(fields));
        // Fields that share a part add it repeatedly: {GIVEN_NAME, FAMILY_NAME, PHONE_NUMBERS}
        // fills the list with STRUCTURED_NAME twice and PHONES once, and the returned Set holds
        // each part once. A null element throws when switched on.
        for (ContactField field : (Set<ContactField>) fields) {
            ContactPart part;
            switch (field) {
                case DISPLAY_NAME:
                case NAME_PREFIX:
                case GIVEN_NAME:
                case MIDDLE_NAME:
                case FAMILY_NAME:
                case NAME_SUFFIX:
                    part = ContactPart.STRUCTURED_NAME;
                    break;
                case COMPANY:
                case DEPARTMENT:
                case JOB_DESCRIPTION:
                    part = ContactPart.ORGANIZATION;
                    break;
                case PHONE_NUMBERS:
                case PHONE_LABELS:
                    part = ContactPart.PHONES;
                    break;
                case EMAIL_ADDRESSES:
                case EMAIL_LABELS:
                    part = ContactPart.EMAILS;
                    break;
                // Every current constant is listed above, so this throw is reached only for a
                // constant missing from these cases.
                default:
                    throw new r6.h_2();
            }
            parts.add(part);
        }
        return s6.h_2.s(parts);
    }
}
