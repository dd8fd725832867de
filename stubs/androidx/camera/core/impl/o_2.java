// Stand-in for a CameraX helper class of static functions (camera library, not served here).
package androidx.camera.core.impl;

import java.util.concurrent.CountDownLatch;

public final class o_2 {
    private o_2() {}

    /**
     * Releases the thread waiting on the latch.
     */
    public static void D(Object waiter) {
        ((CountDownLatch) waiter).countDown();
    }

    /**
     * The builder's text followed by the two parts.
     */
    public static String x(StringBuilder builder, String first, String last) {
        return builder.append(first).append(last).toString();
    }
}
