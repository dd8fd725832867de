// Stand-in for ML Kit's bundled rope byte string (barcode scanner library, not served here).
package com.google.android.gms.internal.mlkit_vision_barcode_bundled;

import java.util.ArrayList;

/**
 * Byte string made of a left part followed by a right part.
 */
public final class w2_2 extends r0_2 {
    /**
     * Minimum length of a balanced rope at each depth: each entry is the sum of the two before it,
     * up to the largest that fits an int.
     */
    public static final int[] Q;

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
        Q = new int[lengths.size()];
        for (int i = 0; i < Q.length; i++) {
            Q[i] = lengths.get(i);
        }
    }

    public final r0_2 M;
    public final r0_2 N;
    public final int L;

    public w2_2(r0_2 left, r0_2 right) {
        super(null);
        this.M = left;
        this.N = right;
        this.L = left.n() + right.n();
    }

    /**
     * Minimum length for the depth; past the table, no length is enough.
     */
    public static int D(int depth) {
        return depth >= Q.length ? Integer.MAX_VALUE : Q[depth];
    }

    @Override
    public int n() {
        return L;
    }

    @Override
    public boolean q() {
        return false;
    }
}
