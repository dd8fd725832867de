/*
 * Immutable pair of a phone number and its label, compared by value over both fields.
 */
package contact.data;

import f4.h_2;

public final class ContactPhone {
    public final String number;
    public final String label;

    public ContactPhone(String number, String label) {
        this.number = number;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactPhone)) return false;

        ContactPhone other = (ContactPhone) o;

        if (!h_2.i(this.number, other.number)) return false;

        if (!h_2.i(this.label, other.label)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Mixes the hashes as 31 * number + label; number "1" (49) with label "x" (120) gives 1519
        // + 120 = 1639. A null field throws here.
        int result = this.number.hashCode();
        return (31 * result) + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactPhone(number=" + this.number + ", label=" + this.label + ")";
    }
}
