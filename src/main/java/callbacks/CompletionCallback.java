package callbacks;

/**
 * Told once that a call to Dart has completed, with its result.
 */
public interface CompletionCallback {
    void complete(Object result);
}
