/*
 * Parses the string keys used for contact fields into ContactField constants, with one key for
 * each constant.
 */
package contact.data;

import f4.h_2;

public final class ContactFieldCompanion {
    public ContactFieldCompanion() {
    }

    /**
     * The method is static, so the Companion instance on ContactField is not needed to call it.
     */
    public static ContactField fromKey(String str) {
        h_2.o(str, "str");

        // Matching is exact and case-sensitive, so "DisplayName" or "displayName " does not match
        // and falls to default.
        switch (str) {
            case "displayName":
                return ContactField.DISPLAY_NAME;
            case "namePrefix":
                return ContactField.NAME_PREFIX;
            case "givenName":
                return ContactField.GIVEN_NAME;
            case "middleName":
                return ContactField.MIDDLE_NAME;
            case "familyName":
                return ContactField.FAMILY_NAME;
            case "nameSuffix":
                return ContactField.NAME_SUFFIX;

            case "phoneNumbers":
                return ContactField.PHONE_NUMBERS;
            case "phoneLabels":
                return ContactField.PHONE_LABELS;

            case "emailAddresses":
                return ContactField.EMAIL_ADDRESSES;
            case "emailLabels":
                return ContactField.EMAIL_LABELS;

            case "company":
                return ContactField.COMPANY;
            case "department":
                return ContactField.DEPARTMENT;
            case "jobDescription":
                return ContactField.JOB_DESCRIPTION;

            // Unknown keys fail instead of being skipped; "nickname" throws
            // IllegalArgumentException with the message "Unknown field: nickname".
            default:
                throw new IllegalArgumentException("Unknown field: " + str);
        }
    }
}
