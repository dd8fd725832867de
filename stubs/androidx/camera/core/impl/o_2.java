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
}
