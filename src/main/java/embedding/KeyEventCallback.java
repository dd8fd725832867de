package embedding;

import camera.KeyEventState;

/**
 * One handler's answer for a key event. When the last handler has answered and none handled it,
 * the event goes to the dispatcher's dispatchKeyEvent.
 */
public final class KeyEventCallback implements input.KeyEventCallback {
    private final KeyEventState state;
    private boolean answered;

    public KeyEventCallback(KeyEventState state) {
        this.state = state;
    }

    @Override
    public void onHandled(boolean handled) {
        if (answered) {
            throw new IllegalStateException("A key event handler answered twice");
        }
        answered = true;
        state.pendingCount--;
        state.handled |= handled;
        if (state.pendingCount == 0 && !state.handled) {
            state.dispatcher.dispatchKeyEvent(state.event);
        }
    }
}
