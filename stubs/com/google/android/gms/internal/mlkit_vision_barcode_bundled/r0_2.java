// Stand-in for ML Kit's bundled immutable byte string (barcode scanner library, not served here).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Byte string; this class is a leaf holding its bytes, subclasses may be built from other byte
 * strings.
 */
public class r0_2 {
    public final byte[] bytes;

    public r0_2(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Length in bytes.
     */
    public int n() {
        return bytes.length;
    }

    /**
     * Whether this string holds its bytes itself.
     */
    public boolean q() {
        return true;
    }
}
