// Stand-in for Flutter's input connection adaptor (io.flutter.plugin.editing, not served here).
package io.flutter.plugin.editing;

import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;

import app.platform.PlatformChannelHandler;

import channels.MethodChannel;

/**
 * Edits the text of one field and tells Dart the new editing state on the text input channel after
 * each change (after the outermost batch edit ends), and the editor action when one runs.
 */
public final class InputConnectionAdaptor extends BaseInputConnection {
    public final EditorInfo editorInfo;
    public final SpannableStringBuilder editable;
    private final PlatformChannelHandler textInputChannel;
    private int batchDepth;

    public InputConnectionAdaptor(View view, EditorInfo editorInfo, SpannableStringBuilder editable, PlatformChannelHandler textInputChannel) {
        super(view, true);
        this.editorInfo = editorInfo;
        this.editable = editable;
        this.textInputChannel = textInputChannel;
    }

    @Override
    public SpannableStringBuilder getEditable() {
        return editable;
    }

    @Override
    public boolean beginBatchEdit() {
        batchDepth++;
        return true;
    }

    @Override
    public boolean endBatchEdit() {
        batchDepth--;
        if (batchDepth == 0) {
            updateEditingState();
        }
        return true;
    }

    @Override
    public boolean performEditorAction(int actionCode) {
        ((MethodChannel) textInputChannel.channel).invokeMethod("TextInputClient.performAction", actionCode, null);
        return true;
    }

    /**
     * Moves the cursor one character left or right, or extends the selection when extend is set;
     * false when it cannot move.
     */
    public boolean handleHorizontalMovement(boolean left, boolean extend) {
        int end = Selection.getSelectionEnd(editable);
        return moveTo(left ? Math.max(end - 1, 0) : Math.min(end + 1, editable.length()), extend);
    }

    /**
     * Moves the cursor to the same column of the line above or below (to the start or the end of
     * the text from the first or last line), or extends the selection; false when it cannot move.
     */
    public boolean handleVerticalMovement(boolean up, boolean extend) {
        String text = editable.toString();
        int end = Selection.getSelectionEnd(editable);
        int lineStart = text.lastIndexOf('\n', end - 1) + 1;
        int column = end - lineStart;
        int target;
        if (up) {
            target = lineStart == 0 ? 0 : Math.min(text.lastIndexOf('\n', lineStart - 2) + 1 + column, lineStart - 1);
        } else {
            int lineEnd = text.indexOf('\n', end);
            int nextEnd = lineEnd < 0 ? -1 : text.indexOf('\n', lineEnd + 1);
            target = lineEnd < 0 ? text.length() : Math.min(lineEnd + 1 + column, nextEnd < 0 ? text.length() : nextEnd);
        }
        return moveTo(target, extend);
    }

    private boolean moveTo(int target, boolean extend) {
        int start = Selection.getSelectionStart(editable);
        int end = Selection.getSelectionEnd(editable);
        if (start < 0 || end < 0 || (target == end && (extend || start == end))) {
            return false;
        }
        Selection.setSelection(editable, extend ? start : target, target);
        updateEditingState();
        return true;
    }

    private void updateEditingState() {
        ((MethodChannel) textInputChannel.channel).invokeMethod("TextInputClient.updateEditingState",
                PlatformChannelHandler.buildEditingState(editable.toString(), Selection.getSelectionStart(editable), Selection.getSelectionEnd(editable),
                        getComposingSpanStart(editable), getComposingSpanEnd(editable)), null);
    }
}
