// Stand-in for ML Kit's bundled immutable byte string (barcode scanner library, not served here).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

/**
 * Byte string; this class is a leaf holding its bytes, subclasses may be built from other byte
 * strings.
 */
public class ByteString {
    public final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Length in bytes.
     */
    public int size() {
        return bytes.length;
    }

    /**
     * Whether the string goes on a balancer's stack whole: true for a leaf, which holds its bytes
     * itself.
     */
    public boolean isBalanced() {
        return true;
    }
}
