package embedding;

/**
 * The view that owns a key dispatcher.
 */
public interface KeyboardOwner {
}
