/*
 * Immutable pair of an email address and its label, with value equality over both fields so equal
 * entries match in hash-based collections.
 */
package contact.data;

import f4.h_2;

public final class ContactEmail {
    public final String address;
    public final String label;

    public ContactEmail(String address, String label) {
        this.address = address;
        this.label = label;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ContactEmail)) return false;

        ContactEmail other = (ContactEmail) o;

        if (!h_2.i(this.address, other.address)) return false;

        if (!h_2.i(this.label, other.label)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the two field hashes as 31 * address + label; for address "a" (97) and label
        // "b" (98) that is 3007 + 98 = 3105. A null field throws here.
        int result = this.address.hashCode();
        return (31 * result) + this.label.hashCode();
    }

    @Override
    public final String toString() {
        return "ContactEmail(address=" + this.address + ", label=" + this.label + ")";
    }
}
