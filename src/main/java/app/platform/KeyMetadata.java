/*
 * Value object for a key's status, id, type and prefix. Equality covers all four fields, and the
 * hash comes from j$.util.Objects.hash over the same four fields.
 */
package app.platform;

import j$.util.Objects;

import keys.KeyStatus;

public final class KeyMetadata {
    public final String keyType;
    public final KeyStatus status;
    public final String keyPrefix;
    public final int keyId;

    public KeyMetadata(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof KeyMetadata)) {
            return false;
        }
        KeyMetadata keyMetadata = (KeyMetadata) obj;
        // status is compared by identity, while keyType and keyPrefix are compared with equals
        // called on this object's values, so those two must not be null on the receiver.
        return this.status == keyMetadata.status && this.keyId == keyMetadata.keyId
                && this.keyType.equals(keyMetadata.keyType) && this.keyPrefix.equals(keyMetadata.keyPrefix);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        // Renders, for example, keyId 7 with type t and prefix p as (status=..., keyId=7,
        // keyType='t', keyPrefix='p').
        return String.format("(status=%s, keyId=%s, keyType='%s', keyPrefix='%s')", this.status, Integer.valueOf(this.keyId), this.keyType, this.keyPrefix);
    }
}
