package input;

/**
 * Hears whether one handler handled a key event.
 */
public interface KeyEventCallback {
    void onHandled(boolean handled);
}
