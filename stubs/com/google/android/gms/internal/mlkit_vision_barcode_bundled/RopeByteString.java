// Stand-in for ML Kit's bundled rope byte string (barcode scanner library, not served here).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/**
 * Byte string made of a left part followed by a right part.
 */
public final class RopeByteString extends ByteString {
    /**
     * Minimum length of a balanced rope at each depth: each entry is the sum of the two before it,
     * up to the largest that fits an int.
     */
    public static final int[] minLengthByDepth;

    static {
        ArrayList<Integer> lengths = new ArrayList<>();
        long previous = 1;
        long current = 1;
        while (current <= Integer.MAX_VALUE) {
            lengths.add((int) current);
            long next = previous + current;
            previous = current;
            current = next;
        }
        minLengthByDepth = new int[lengths.size()];
        for (int i = 0; i < minLengthByDepth.length; i++) {
            minLengthByDepth[i] = lengths.get(i);
        }
    }

    public final ByteString left;
    public final ByteString right;
    public final int totalLength;

    public RopeByteString(ByteString left, ByteString right) {
        super(null);
        this.left = left;
        this.right = right;
        this.totalLength = left.size() + right.size();
    }

    /**
     * Minimum length for the depth; past the table, no length is enough.
     */
    public static int minLength(int depth) {
        return depth >= minLengthByDepth.length ? Integer.MAX_VALUE : minLengthByDepth[depth];
    }

    @Override
    public int size() {
        return totalLength;
    }

    @Override
    public boolean isBalanced() {
        return false;
    }
}
