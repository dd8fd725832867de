package codec;

/**
 * A call whose completer is handed over later.
 */
public final class DeferredCall {
}
