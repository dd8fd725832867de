package camera;

import android.view.KeyEvent;

import app.platform.PlatformChannelHandler;

/**
 * One key event while its handlers answer: how many are still to answer and whether any handled it.
 */
public final class KeyEventState {
    public PlatformChannelHandler dispatcher;
    public int pendingCount;
    public boolean handled;
    public KeyEvent event;
}
