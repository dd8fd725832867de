// Stand-in for Flutter's text input plugin (io.flutter.plugin.editing, not served here).
package io.flutter.plugin.editing;

import android.content.Context;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import app.platform.PlatformChannelHandler;

/**
 * Holds the text being edited and the connection the input method uses to edit it.
 */
public final class TextInputPlugin {
    public final InputMethodManager inputMethodManager;
    // The current connection, or null before the input method asked for one.
    public InputConnection lastInputConnection;
    public final SpannableStringBuilder editable = new SpannableStringBuilder();
    private final PlatformChannelHandler textInputChannel;

    public TextInputPlugin(View view, PlatformChannelHandler textInputChannel) {
        this.inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.textInputChannel = textInputChannel;
        // An empty field with the cursor at its start.
        Selection.setSelection(editable, 0);
    }

    public InputConnection createInputConnection(View view, EditorInfo outAttrs) {
        lastInputConnection = new InputConnectionAdaptor(view, outAttrs, editable, textInputChannel);
        return lastInputConnection;
    }
}
