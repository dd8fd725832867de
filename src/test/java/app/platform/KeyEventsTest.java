/*
 * Drives key presses through a FlutterViewHost on a Robolectric activity, using a fake
 * FlutterEngine that records outgoing messages and lets the test answer them as Dart would. Each
 * press sends the key on flutter/keydata and then on flutter/keyevent, and the test answers both.
 * Only when both answers say unhandled does the host edit the focused field by typing, moving or
 * extending the selection, or running the editor action. When even that does nothing, the key goes
 * back to the view hierarchy, where the key listener records it. Setup connects an input method to
 * the field and seeds it with "hello" and the caret at 5.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.InputType;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;

import channel.JsonCodec;

import channels.MethodCall;
import channels.StandardCodec;

import embedding.FlutterViewHost;

import engine.EngineMessenger;

import io.flutter.embedding.engine.FlutterEngine;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class KeyEventsTest {
    /**
     * sent records the messages leaving the host, and replyFromDart answers one of them by its
     * reply id.
     */
    private final FlutterEngine engine = new FlutterEngine();
    private FlutterViewHost host;
    /**
     * Key codes that reached the view's own key listener, meaning keys the host handed back after
     * nobody used them.
     */
    private final List<Integer> redispatched = new ArrayList<>();

    @Before
    public void showFieldWithInputMethod() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        host = new FlutterViewHost(activity, new EngineMessenger(engine));
        activity.setContentView(host);
        // Focus is requested and the looper idled so that pending focus work has run before any
        // key is sent.
        host.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();
        // Returning false leaves a recorded key unconsumed by the listener.
        host.setOnKeyListener((view, keyCode, event) -> {
            redispatched.add(keyCode);
            return false;
        });
        EditorInfo editorInfo = new EditorInfo();
        // A single-line text field with Done as its action; the Enter check in keyEditingBranches
        // depends on both.
        editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
        editorInfo.imeOptions = EditorInfo.IME_ACTION_DONE;
        InputConnection connection = host.onCreateInputConnection(editorInfo);
        // The input method's connection to the field, which Robolectric never sets up itself.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Object served = ReflectionHelpers.callConstructor(Class.forName("android.view.inputmethod.RemoteInputConnectionImpl"),
                ClassParameter.from(Looper.class, Looper.getMainLooper()), ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(InputMethodManager.class, inputMethodManager), ClassParameter.from(android.view.View.class, host));
        // Installs the wrapper as the manager's served connection through its private field, so
        // that edits flow through the field's connection.
        ReflectionHelpers.setField(inputMethodManager, "mServedInputConnection", served);
        // The caret collapsed after the fifth letter gives the 5..5 the tests start from.
        host.textInputPlugin.editable.append("hello");
        Selection.setSelection(host.textInputPlugin.editable, 5);
    }

    // Sends the key through the view; Dart's two key handlers answer as given.
    private void press(int keyCode, int metaState, boolean embedderHandled, boolean keyEventHandled) {
        // Clearing first makes indices 0 and 1 this press's two key messages.
        engine.sent.clear();
        // Down time and event time are 0, the action is down, and the repeat count is 0, with the
        // given meta state.
        host.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, metaState));
        assertEquals("flutter/keydata", engine.sent.get(0).channel);
        assertEquals("flutter/keyevent", engine.sent.get(1).channel);
        // The keydata reply is a bare boolean in the standard codec, while the keyevent reply is a
        // JSON object with a handled field.
        engine.replyFromDart(engine.sent.get(0).replyId, StandardCodec.INSTANCE.encodeMessage(embedderHandled));
        engine.replyFromDart(engine.sent.get(1).replyId, JsonCodec.INSTANCE.encodeMessage(Map.of("handled", keyEventHandled)));
    }

    private String textAndSelection() {
        CharSequence text = host.textInputPlugin.editable;
        // Start comes first and can exceed end when a selection was extended leftward, as in 4..3.
        return text + " " + Selection.getSelectionStart(text) + ".." + Selection.getSelectionEnd(text);
    }

    @Test
    public void unhandledKeyIsTypedIntoTheFocusedField() throws Exception {
        // X goes in at the caret: hello becomes hellox and the caret moves from 5 to 6.
        press(KeyEvent.KEYCODE_X, 0, false, false);
        assertEquals("hellox 6..6", textAndSelection());
        JSONObject keyEvent = (JSONObject) JsonCodec.INSTANCE.decodeMessage(engine.sent.get(1).message);
        assertEquals("keydown", keyEvent.getString("type"));
        assertEquals(KeyEvent.KEYCODE_X, keyEvent.getInt("keyCode"));
        // The edit is reported back to Dart as an editing-state update on flutter/textinput.
        MethodCall update = channels.JsonCodec.INSTANCE.decodeMethodCall(engine.sentOn("flutter/textinput").get(0).message);
        assertEquals("TextInputClient.updateEditingState", update.method);
        assertEquals("hellox", ((JSONObject) update.arguments).getString("text"));
        assertEquals(6, ((JSONObject) update.arguments).getInt("selectionBase"));
        // The key was typed into the field, so it never reached the key listener.
        assertTrue(redispatched.isEmpty());
        // The keyboard channel reports the key still held down.
        ByteBuffer state = engine.send("flutter/keyboard", StandardCodec.INSTANCE.encodeMethodCall(new MethodCall("getKeyboardState", null)));
        // Only a down event was sent, so the key is still in the map, keyed by 0 with the X key
        // code as its value.
        assertEquals(Map.of(0L, (long) KeyEvent.KEYCODE_X), StandardCodec.INSTANCE.decodeEnvelope(state));
    }

    @Test
    public void keyEditingBranches() throws Exception {
        // A key either handler handled is left alone.
        press(KeyEvent.KEYCODE_X, 0, true, false);
        press(KeyEvent.KEYCODE_Y, 0, false, true);
        // Neither X nor Y changed the field.
        assertEquals("hello 5..5", textAndSelection());
        // Left moves the caret from 5 to 4, and shift-left then extends from 4 to 3, giving start
        // 4 and end 3.
        press(KeyEvent.KEYCODE_DPAD_LEFT, 0, false, false);
        press(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.META_SHIFT_ON | KeyEvent.META_SHIFT_LEFT_ON, false, false);
        assertEquals("hello 4..3", textAndSelection());
        // A character replaces the selection.
        press(KeyEvent.KEYCODE_Z, 0, false, false);
        // Z replaced the selected letter between 3 and 4, so hello becomes helzo and the caret
        // sits after z.
        assertEquals("helzo 4..4", textAndSelection());
        // Up moves the caret from 4 to 0.
        press(KeyEvent.KEYCODE_DPAD_UP, 0, false, false);
        assertEquals("helzo 0..0", textAndSelection());
        // Every key so far was used by Dart or by the field.
        assertTrue(redispatched.isEmpty());
        // A move that cannot happen and a key with no character go once to the view hierarchy.
        press(KeyEvent.KEYCODE_DPAD_LEFT, 0, false, false);
        press(KeyEvent.KEYCODE_VOLUME_UP, 0, false, false);
        assertEquals(List.of(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_VOLUME_UP), redispatched);
        // Enter in a single-line field runs the field's editor action instead of typing.
        press(KeyEvent.KEYCODE_ENTER, 0, false, false);
        // Enter left both the text and the caret unchanged.
        assertEquals("helzo 0..0", textAndSelection());
        List<FlutterEngine.SentMessage> textInput = engine.sentOn("flutter/textinput");
        MethodCall action = channels.JsonCodec.INSTANCE.decodeMethodCall(textInput.get(textInput.size() - 1).message);
        assertEquals("TextInputClient.performAction", action.method);
        // The action argument is the imeOptions value set in setup.
        assertEquals(EditorInfo.IME_ACTION_DONE, action.arguments);
        // Enter was used by the action, so it never reached the key listener.
        assertFalse(redispatched.contains(KeyEvent.KEYCODE_ENTER));
    }
}
