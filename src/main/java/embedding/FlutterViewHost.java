package embedding;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.FrameLayout;

import app.platform.PlatformChannelHandler;

import channels.BinaryMessenger;

import cursor.CursorController;
import cursor.CursorView;

import engine.EngineMessenger;

import io.flutter.plugin.editing.TextInputPlugin;

import view.RenderHostView;

/**
 * The view that shows Flutter's output. It binds the text input, mouse cursor and platform
 * channels and the key dispatcher to the engine's messenger, and hands its key events to that
 * dispatcher first.
 */
public final class FlutterViewHost extends FrameLayout implements KeyboardOwner, CursorView, RenderHostView {
    public final BinaryMessenger binaryMessenger;
    public final TextInputPlugin textInputPlugin;
    public final PlatformChannelHandler keyDispatcher;

    public FlutterViewHost(Context context, EngineMessenger engineMessenger) {
        super(context);
        setFocusable(true);
        setFocusableInTouchMode(true);
        this.binaryMessenger = engineMessenger;
        this.textInputPlugin = new TextInputPlugin(this, new PlatformChannelHandler(engineMessenger, 12));
        new CursorController(this, new PlatformChannelHandler(engineMessenger, 6));
        // The platform channel applies SystemChrome calls to the window of this view's activity.
        new PlatformChannelHandler(engineMessenger, 7).state = this;
        this.keyDispatcher = new PlatformChannelHandler(this);
    }

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }

    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        return textInputPlugin.createInputConnection(this, outAttrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return keyDispatcher.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }
}
