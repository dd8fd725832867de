package futures;

/**
 * Hears a future without a value succeed or fail.
 */
public interface FutureResultCallback {
    void acceptVoid(Object result);

    void onOpenFailed(Throwable throwable);
}
