/*
 * Thirteen contact fields a caller may request, grouped by the part they come from; Companion
 * turns string keys into these constants.
 */
package contact.data;

public enum ContactField {
    // Structured names
    DISPLAY_NAME,
    NAME_PREFIX,
    GIVEN_NAME,
    MIDDLE_NAME,
    FAMILY_NAME,
    NAME_SUFFIX,

    // Organisation
    COMPANY,
    DEPARTMENT,
    JOB_DESCRIPTION,

    // Phone
    PHONE_NUMBERS,
    PHONE_LABELS,

    // Email
    EMAIL_ADDRESSES,
    EMAIL_LABELS;

    public static final ContactFieldCompanion Companion = new ContactFieldCompanion();
}
