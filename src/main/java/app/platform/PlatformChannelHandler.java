/*
 * Plays many Flutter embedding roles in one class, picked by kind and by which constructor runs;
 * owner, state and channel hold role-specific objects that the methods cast back. The engine
 * constructors open a named method channel and register a PlatformMethodHandler on it. The
 * ChannelConfig constructor serves an event channel's listen and cancel calls in onBufferReceived.
 * The FlutterViewHost constructor fans key events out to two KeyEventHandlers and sends unhandled
 * ones back to the views through dispatchKeyEvent, using a HashSet to recognise them when they
 * return. Other methods register webview clients in an InstanceManager, parse system UI JSON and
 * build text editing maps.
 */
package app.platform;

import android.os.Build;
import android.text.InputType;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebViewClient;

import app.dispatch.TaggedHolder;

import camera.KeyEventState;

import channels.BinaryMessageHandler;
import channels.BinaryMessenger;
import channels.EventSinkProxy;
import channels.JsonCodec;
import channels.MethodCall;
import channels.MethodChannel;
import channels.MethodCodec;
import channels.StandardCodec;
import channels.StreamHandler;

import config.ChannelConfig;

import embedding.FlutterViewHost;
import embedding.KeyChannelHandler;
import embedding.KeyEventCallback;
import embedding.KeyEventHandler;
import embedding.KeyboardOwner;

import engine.EngineMessenger;

import hostapi.ApiRegistrar;

import io.flutter.embedding.android.KeyChannelResponder;
import io.flutter.plugin.editing.InputConnectionAdaptor;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.plugins.webviewflutter.ProxyApiRegistrar;
import io.flutter.plugins.webviewflutter.DownloadListenerImpl;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.ClientFlutterApi;
import io.flutter.plugins.webviewflutter.WebChromeClientImpl;
import io.flutter.plugins.webviewflutter.WebViewClientCompatImpl;
import io.flutter.plugins.webviewflutter.WebViewClientImpl;
import io.flutter.view.FlutterCallbackInformation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

import keyboard.KeyboardHandler;

import listeners.MessengerHolder;

import messaging.BinaryReply;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import systembars.SystemBarStyle;

import systemchannels.OverlayKind;
import systemchannels.PlatformMethodHandler;
import systemchannels.SystemBarIconBrightness;
import systemchannels.SystemUiMode;

public final class PlatformChannelHandler implements BinaryMessageHandler {
    // Selects which of the shared roles this instance plays.
    public final int kind;
    /**
     * What the three slots hold depends on the role. For the engine channels they hold a
     * PlatformMethodHandler, nothing and a MethodChannel. For the event channel they hold a
     * ChannelConfig, an AtomicReference sink and a StreamHandler. For key dispatch they hold a
     * FlutterViewHost, a HashSet and a KeyEventHandler array. Methods cast without checking, so
     * calling a method meant for another role throws ClassCastException.
     */
    public Object owner;
    public Object state;
    /**
     * channel is the only final slot; owner and state stay writable, and the FlutterViewHost
     * constructor sets state on a different instance.
     */
    public final Object channel;

    /**
     * Kind 9 gets a ConcurrentLinkedQueue, and kind 15 gets a null channel, which makes
     * notifyViewFocused do nothing. Every other kind gets an ArrayList with state set to
     * FrozenMap.EMPTY. Kinds 9 and 15 leave owner and state null.
     */
    public PlatformChannelHandler(int kind) {
        this.kind = kind;
        if (kind != 9) {
            if (kind != 15) {
                this.channel = new ArrayList<>();
                this.state = FrozenMap.EMPTY;
                this.owner = null;
                return;
            }
            this.channel = null;
            return;
        }
        this.channel = new ConcurrentLinkedQueue<>();
    }

    /**
     * Maps kind to a channel name and codec. Kinds 6 (mousecursor), 8 (platform_views) and 11
     * (spellcheck) use StandardCodec; kinds 7 (platform), 12 (textinput) and any other kind
     * (localization) use JsonCodec. Each branch stores in owner a PlatformMethodHandler built with
     * its own number and this, then sets it as the new channel's method-call handler.
     */
    public PlatformChannelHandler(EngineMessenger engineMessenger, int kind) {
        this.kind = kind;
        if (kind != 6) {
            JsonCodec codec = JsonCodec.INSTANCE;
            if (kind != 7) {
                if (kind != 8) {
                    if (kind != 11) {
                        if (kind != 12) {
                            PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(2, this);
                            this.owner = platformMethodHandler;
                            MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/localization", codec, null);
                            this.channel = methodChannel;
                            methodChannel.setMethodCallHandler(platformMethodHandler);
                            return;
                        }
                        PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(10, this);
                        this.owner = platformMethodHandler;
                        MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/textinput", codec, null);
                        this.channel = methodChannel;
                        methodChannel.setMethodCallHandler(platformMethodHandler);
                        return;
                    }
                    PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(9, this);
                    this.owner = platformMethodHandler;
                    MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/spellcheck", StandardCodec.INSTANCE, null);
                    this.channel = methodChannel;
                    methodChannel.setMethodCallHandler(platformMethodHandler);
                    return;
                }
                PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(6, this);
                this.owner = platformMethodHandler;
                MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/platform_views", StandardCodec.INSTANCE, null);
                this.channel = methodChannel;
                methodChannel.setMethodCallHandler(platformMethodHandler);
                return;
            }
            PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(5, this);
            this.owner = platformMethodHandler;
            MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/platform", codec, null);
            this.channel = methodChannel;
            methodChannel.setMethodCallHandler(platformMethodHandler);
            return;
        }
        PlatformMethodHandler platformMethodHandler = new PlatformMethodHandler(3, this);
        this.owner = platformMethodHandler;
        MethodChannel methodChannel = new MethodChannel(engineMessenger, "flutter/mousecursor", StandardCodec.INSTANCE, null);
        this.channel = methodChannel;
        methodChannel.setMethodCallHandler(platformMethodHandler);
    }

    /**
     * Keyboard-channel role, kind 4. The KeyboardHandler in owner is built with this instance and
     * becomes the flutter/keyboard handler on the given messenger. state stays null until a caller
     * sets it, as the FlutterViewHost constructor does.
     */
    public PlatformChannelHandler(BinaryMessenger binaryMessenger) {
        this.kind = 4;
        KeyboardHandler keyboardHandler = new KeyboardHandler(this);
        this.owner = keyboardHandler;
        this.channel = new MethodChannel(binaryMessenger, "flutter/keyboard", StandardCodec.INSTANCE, null);
        ((MethodChannel) this.channel).setMethodCallHandler(keyboardHandler);
    }

    /**
     * The caller must supply slots matching the casts of the kind's methods. For registerClient,
     * state is a registry, owner a client API and channel an InstanceManager. For toString's kind
     * 3, state is a bundle-path String and owner a FlutterCallbackInformation.
     */
    public PlatformChannelHandler(Object channel, Object state, Object owner, int kind) {
        this.kind = kind;
        this.channel = channel;
        this.state = state;
        this.owner = owner;
    }

    /**
     * Event-channel role, kind 13. state starts as an AtomicReference holding no sink, meaning no
     * stream is active until onBufferReceived gets a listen call.
     */
    public PlatformChannelHandler(ChannelConfig channelConfig, StreamHandler streamHandler) {
        this.kind = 13;
        this.owner = channelConfig;
        this.state = new AtomicReference<>(null);
        this.channel = streamHandler;
    }

    /**
     * Key-dispatch role, kind 2. Events go to a KeyChannelHandler and a KeyChannelResponder on the
     * host's messenger, and the HashSet in state tracks the events this instance sends back to the
     * views.
     */
    public PlatformChannelHandler(FlutterViewHost flutterViewHost) {
        this.kind = 2;
        this.state = new HashSet<>();
        this.owner = flutterViewHost;
        this.channel = new KeyEventHandler[]{new KeyChannelHandler(flutterViewHost.getBinaryMessenger()),
                new KeyChannelResponder(new TaggedHolder(flutterViewHost.getBinaryMessenger()))};
        // Creates the flutter/keyboard role on the same messenger and sets its state to this
        // instance; the new object is not stored in any field here.
        new PlatformChannelHandler(flutterViewHost.getBinaryMessenger()).state = this;
    }

    /**
     * Packs the five editing values into a map keyed by the parameter names, boxing the ints; for
     * example ("hi", 2, 2, -1, -1) gives text "hi", selection 2..2 and composing -1..-1.
     */
    public static HashMap buildEditingState(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap();
        map.put("text", text);
        map.put("selectionBase", Integer.valueOf(selectionBase));
        map.put("selectionExtent", Integer.valueOf(selectionExtent));
        map.put("composingBase", Integer.valueOf(composingBase));
        map.put("composingExtent", Integer.valueOf(composingExtent));
        return map;
    }

    public static ArrayList parseOverlayList(PlatformChannelHandler platformChannelHandler, JSONArray jsonArray) throws NoSuchFieldException, JSONException {
        // getClass only makes a null handler argument throw NullPointerException; the handler is
        // not otherwise used, and the same holds in the two parsers below.
        platformChannelHandler.getClass();
        ArrayList arrayList = new ArrayList();
        // Input order and duplicates are kept, and entries that parse to any kind other than
        // TOP_OVERLAYS or BOTTOM_OVERLAYS are skipped, so an empty array, or one with no matching
        // entries, yields an empty list.
        for (int i = 0; i < jsonArray.length(); i++) {
            // An exception while parsing any entry leaves the loop and propagates, so no partial
            // list is returned.
            OverlayKind overlayKind = OverlayKind.parse(jsonArray.getString(i));
            OverlayKind result;
            switch (overlayKind) {
                case TOP_OVERLAYS:
                    result = OverlayKind.TOP_OVERLAYS;
                    break;
                case BOTTOM_OVERLAYS:
                    result = OverlayKind.BOTTOM_OVERLAYS;
                    break;
                default:
                    continue;
            }
            arrayList.add(result);
        }
        return arrayList;
    }

    public static SystemUiMode parseSystemUiMode(PlatformChannelHandler platformChannelHandler, String value) throws NoSuchFieldException {
        platformChannelHandler.getClass();
        SystemUiMode systemUiMode = SystemUiMode.parse(value);
        SystemUiMode result;
        // LEAN_BACK, IMMERSIVE and IMMERSIVE_STICKY pass through unchanged; every other parsed
        // value becomes EDGE_TO_EDGE.
        switch (systemUiMode) {
            case LEAN_BACK:
                result = SystemUiMode.LEAN_BACK;
                break;
            case IMMERSIVE:
                result = SystemUiMode.IMMERSIVE;
                break;
            case IMMERSIVE_STICKY:
                result = SystemUiMode.IMMERSIVE_STICKY;
                break;
            default:
                result = SystemUiMode.EDGE_TO_EDGE;
                break;
        }
        return result;
    }

    public static SystemBarStyle parseSystemBarStyle(PlatformChannelHandler platformChannelHandler, JSONObject jsonObject) throws NoSuchFieldException, JSONException {
        platformChannelHandler.getClass();
        // isNull is true both for a missing key and for a JSON null, so either leaves the matching
        // style field null. Key names must match exactly, including the mixed prefixes such as
        // statusBarColor against systemStatusBarContrastEnforced.
        Integer statusBarColor = !jsonObject.isNull("statusBarColor") ? Integer.valueOf(jsonObject.getInt("statusBarColor")) : null;
        SystemBarIconBrightness statusBarIconBrightness = !jsonObject.isNull("statusBarIconBrightness") ? SystemBarIconBrightness.parse(jsonObject.getString("statusBarIconBrightness")) : null;
        Boolean statusBarContrastEnforced = !jsonObject.isNull("systemStatusBarContrastEnforced") ? Boolean.valueOf(jsonObject.getBoolean("systemStatusBarContrastEnforced")) : null;
        Integer navigationBarColor = !jsonObject.isNull("systemNavigationBarColor") ? Integer.valueOf(jsonObject.getInt("systemNavigationBarColor")) : null;
        SystemBarIconBrightness navigationBarIconBrightness = !jsonObject.isNull("systemNavigationBarIconBrightness") ? SystemBarIconBrightness.parse(jsonObject.getString("systemNavigationBarIconBrightness")) : null;
        Integer navigationBarDividerColor = !jsonObject.isNull("systemNavigationBarDividerColor") ? Integer.valueOf(jsonObject.getInt("systemNavigationBarDividerColor")) : null;
        Boolean navigationBarContrastEnforced = !jsonObject.isNull("systemNavigationBarContrastEnforced") ? Boolean.valueOf(jsonObject.getBoolean("systemNavigationBarContrastEnforced")) : null;
        return new SystemBarStyle(statusBarColor, statusBarIconBrightness, statusBarContrastEnforced, navigationBarColor, navigationBarIconBrightness, navigationBarDividerColor, navigationBarContrastEnforced);
    }

    @Override
    public final void onBufferReceived(ByteBuffer byteBuffer, BinaryReply binaryReply) {
        ByteBuffer errorEnvelope;
        // Decodes with the codec of the ChannelConfig in owner, so only the event-channel role,
        // kind 13, can take buffers here.
        MethodCall methodCall = ((ChannelConfig) this.owner).codec.decodeMethodCall(byteBuffer);
        String method = methodCall.method;
        if (method.equals("listen")) {
            // The new sink is swapped in before the old stream is cancelled, so a second listen
            // replaces the first. The old StreamHandler gets onCancel, and if that throws, the
            // failure is only logged and the new listen still goes ahead.
            EventSinkProxy eventSinkProxy = new EventSinkProxy(this);
            if (((EventSinkProxy) ((AtomicReference) this.state).getAndSet(eventSinkProxy)) != null) {
                try {
                    ((StreamHandler) this.channel).onCancel();
                } catch (RuntimeException e) {
                    Log.e("EventChannel#" + ((ChannelConfig) this.owner).name, "Failed to close existing event stream", e);
                }
            }
            // If onListen throws, the sink reference is cleared, so a later cancel reports no
            // active stream, and the caller gets an error envelope with code "error" and the
            // exception message.
            try {
                ((StreamHandler) this.channel).onListen(eventSinkProxy);
                binaryReply.reply(((ChannelConfig) this.owner).codec.encodeSuccessEnvelope(null));
                return;
            } catch (RuntimeException e2) {
                ((AtomicReference) this.state).set(null);
                Log.e("EventChannel#" + ((ChannelConfig) this.owner).name, "Failed to open event stream", e2);
                binaryReply.reply(((ChannelConfig) this.owner).codec.encodeErrorEnvelope("error", e2.getMessage(), null));
                return;
            }
        }
        if (method.equals("cancel")) {
            // The reference is cleared before onCancel runs, so the stream counts as closed even
            // if onCancel throws; that failure still reaches the caller as an error envelope.
            if (((EventSinkProxy) ((AtomicReference) this.state).getAndSet(null)) != null) {
                try {
                    ((StreamHandler) this.channel).onCancel();
                    binaryReply.reply(((ChannelConfig) this.owner).codec.encodeSuccessEnvelope(null));
                    return;
                } catch (RuntimeException e3) {
                    Log.e("EventChannel#" + ((ChannelConfig) this.owner).name, "Failed to close event stream", e3);
                    errorEnvelope = ((ChannelConfig) this.owner).codec.encodeErrorEnvelope("error", e3.getMessage(), null);
                }
            } else {
                // A cancel with no active listen is answered with an error envelope, not a
                // success.
                errorEnvelope = ((ChannelConfig) this.owner).codec.encodeErrorEnvelope("error", "No active stream to cancel", null);
            }
            binaryReply.reply(errorEnvelope);
            return;
        }
        // Any other method name gets a null reply, with no envelope encoded.
        binaryReply.reply(null);
    }

    /**
     * Builds the client for this role over the client API in owner and stores it in the
     * InstanceManager under the identifier the Dart side supplied. Kind 17 makes a
     * DownloadListenerImpl, kind 22 a WebChromeClientImpl, and any other kind a WebViewClient.
     */
    public final void registerClient(Long identifier) {
        switch (this.kind) {
            case 17:
                {
                    MessengerHolder messengerHolder = (MessengerHolder) this.state;
                    ProxyApiRegistrar flutterApi = (ProxyApiRegistrar) this.owner;
                    // getClass only fails fast with NullPointerException when the holder in state
                    // is null; the holder is not otherwise used.
                    messengerHolder.getClass();
                    DownloadListenerImpl listener = new DownloadListenerImpl(flutterApi);
                    ((InstanceManager) this.channel).addDartCreatedInstance(identifier, listener);
                    return;
                }
            case 22:
                {
                    ApiRegistrar apiRegistrar = (ApiRegistrar) this.state;
                    ClientFlutterApi flutterApi = (ClientFlutterApi) this.owner;
                    apiRegistrar.getClass();
                    WebChromeClientImpl client = new WebChromeClientImpl(flutterApi);
                    ((InstanceManager) this.channel).addDartCreatedInstance(identifier, client);
                    return;
                }
            default:
                {
                    ApiRegistrar apiRegistrar = (ApiRegistrar) this.state;
                    ClientFlutterApi flutterApi = (ClientFlutterApi) this.owner;
                    apiRegistrar.getClass();
                    // API 24 and above gets WebViewClientImpl and older levels get WebViewClientCompatImpl.
                    // setReturnValueForShouldOverrideUrlLoading relies on this split.
                    WebViewClient client = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new WebViewClientImpl(flutterApi) : new WebViewClientCompatImpl(flutterApi);
                    ((InstanceManager) this.channel).addDartCreatedInstance(identifier, client);
                    return;
                }
        }
    }

    // Returns false for an event that this handler re-dispatched itself, so it reaches the view hierarchy.
    public final boolean handleKeyEvent(KeyEvent event) {
        // A match here means the event came back from the root-view dispatch in dispatchKeyEvent.
        // Removing it both lets the view hierarchy keep the event and tells dispatchKeyEvent that
        // the event arrived.
        if (((HashSet) this.state).remove(event)) {
            return false;
        }
        KeyEventHandler[] handlers = (KeyEventHandler[]) this.channel;
        if (handlers.length > 0) {
            // All handlers share this one state object. pendingCount starts at the number of
            // handlers, two from the FlutterViewHost constructor, and handled starts false. Each
            // handler gets its own KeyEventCallback over that shared state.
            KeyEventState keyEventState = new KeyEventState();
            keyEventState.dispatcher = this;
            keyEventState.pendingCount = handlers.length;
            keyEventState.handled = false;
            keyEventState.event = event;
            int length = handlers.length;
            for (int i = 0; i < length; i++) {
                handlers[i].handleEvent(event, new KeyEventCallback(keyEventState));
            }
        } else {
            // With no handlers, the event goes straight to the fallback path.
            dispatchKeyEvent(event);
        }
        // true is returned for every event not found in the re-dispatch set, including when there
        // are no handlers.
        return true;
    }

    public final void notifyViewFocused(int viewId) {
        // channel is null for kind 15 from the int constructor, which turns this into a no-op;
        // otherwise it sends viewFocused with the view id and no result callback.
        MethodChannel methodChannel = (MethodChannel) this.channel;
        if (methodChannel == null) {
            return;
        }
        methodChannel.invokeMethod("viewFocused", Integer.valueOf(viewId), null);
    }

    // Offers an unhandled key event to the text input connection, otherwise re-dispatches it to the view hierarchy.
    public final void dispatchKeyEvent(KeyEvent event) {
        // A null owner, as in the int constructor's roles, makes this do nothing, so the event is
        // neither handled nor sent back to the views.
        KeyboardOwner keyboardOwner = (KeyboardOwner) this.owner;
        if (keyboardOwner != null) {
            TextInputPlugin textInputPlugin = ((FlutterViewHost) keyboardOwner).textInputPlugin;
            unhandled: {
                // The event is offered to the input connection only when the input method manager
                // is accepting text and a connection exists; otherwise it goes back to the views
                // below.
                if (textInputPlugin.inputMethodManager.isAcceptingText()) {
                    InputConnection inputConnection = textInputPlugin.lastInputConnection;
                    if (inputConnection != null) {
                        boolean consumed;
                        if (inputConnection instanceof InputConnectionAdaptor) {
                            InputConnectionAdaptor adaptor = (InputConnectionAdaptor) inputConnection;
                            // The adaptor acts only on key-down; key-up and other actions skip
                            // straight to re-dispatch.
                            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                                break unhandled;
                            }
                            // Arrow keys move the selection through the adaptor, passing whether
                            // Shift is held; the boolean result decides between stopping here and
                            // re-dispatch.
                            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                                consumed = adaptor.handleHorizontalMovement(true, event.isShiftPressed());
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                                consumed = adaptor.handleHorizontalMovement(false, event.isShiftPressed());
                            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                                consumed = adaptor.handleVerticalMovement(true, event.isShiftPressed());
                            } else {
                                if (event.getKeyCode() != KeyEvent.KEYCODE_DPAD_DOWN) {
                                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER) {
                                        EditorInfo editorInfo = adaptor.editorInfo;
                                        // Enter on a single-line field runs the editor action,
                                        // taken from imeOptions masked by IME_MASK_ACTION, and
                                        // stops; on a multi-line field Enter falls through to
                                        // character insertion.
                                        if ((editorInfo.inputType & InputType.TYPE_TEXT_FLAG_MULTI_LINE) == 0) {
                                            adaptor.performEditorAction(editorInfo.imeOptions & EditorInfo.IME_MASK_ACTION);
                                            return;
                                        }
                                    }
                                    SpannableStringBuilder editable = adaptor.editable;
                                    int selectionStart = Selection.getSelectionStart(editable);
                                    int selectionEnd = Selection.getSelectionEnd(editable);
                                    int unicodeChar = event.getUnicodeChar();
                                    // getUnicodeChar gives 0 for a key with no character, and a
                                    // negative selection means none is set; either case sends the
                                    // event back to the views.
                                    if (selectionStart >= 0 && selectionEnd >= 0 && unicodeChar != 0) {
                                        // Replaces the selection with the typed character and puts
                                        // the cursor after it, handling a reversed selection via
                                        // min and max. For example, with "abc" selected 1..2 and
                                        // key x, "b" is deleted, x is inserted at 1 to give "axc",
                                        // and the cursor becomes 2..2. The batch-edit calls group
                                        // these changes into one edit.
                                        int min = Math.min(selectionStart, selectionEnd);
                                        int max = Math.max(selectionStart, selectionEnd);
                                        adaptor.beginBatchEdit();
                                        if (min != max) {
                                            editable.delete(min, max);
                                        }
                                        editable.insert(min, String.valueOf((char) unicodeChar));
                                        int cursor = min + 1;
                                        adaptor.setSelection(cursor, cursor);
                                        adaptor.endBatchEdit();
                                        return;
                                    }
                                    break unhandled;
                                }
                                consumed = adaptor.handleVerticalMovement(false, event.isShiftPressed());
                            }
                        } else {
                            // Any other connection decides for itself through sendKeyEvent.
                            consumed = inputConnection.sendKeyEvent(event);
                        }
                        // A consumed event stops here; anything that gets past this point is sent
                        // back to the root view.
                        if (consumed) {
                            return;
                        }
                    }
                }
            }
            ((HashSet) this.state).add(event);
            ((FlutterViewHost) this.owner).getRootView().dispatchKeyEvent(event);
            // The event is added to the set before dispatch so that handleKeyEvent can recognise
            // and remove it. If the event is still present afterwards, it never reached
            // handleKeyEvent, so it is removed here and a warning is logged.
            if (((HashSet) this.state).remove(event)) {
                Log.w("KeyboardManager", "A redispatched key event was consumed before reaching KeyboardManager");
            }
        }
    }

    public final void setReturnValueForShouldOverrideUrlLoading(Long identifier, Boolean value) {
        // getInstance looks the client up by identifier, and requireNonNull turns a missing entry
        // into NullPointerException before any type check.
        WebViewClient client = (WebViewClient) ((InstanceManager) this.channel).getInstance(identifier);
        Objects.requireNonNull(client);
        // Only WebViewClientCompatImpl, and WebViewClientImpl on API 24 and above, accept the value; any other client throws
        // IllegalStateException.
        if (client instanceof WebViewClientCompatImpl) {
            ((WebViewClientCompatImpl) client).returnValueForShouldOverrideUrlLoading = value;
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || !(client instanceof WebViewClientImpl)) {
                throw new IllegalStateException("This WebViewClient doesn't support setting the returnValueForShouldOverrideUrlLoading.");
            }
            ((WebViewClientImpl) client).returnValueForShouldOverrideUrlLoading = value;
        }
    }

    @Override
    public final String toString() {
        // Only kind 3 has a custom form, built from the bundle path in state and the
        // FlutterCallbackInformation in owner, for example "DartCallback( bundle path: b, library
        // path: l, function: f )"; other kinds use Object.toString.
        switch (this.kind) {
            case 3:
                return new StringBuilder("DartCallback( bundle path: ")
                        .append((String) this.state).append(", library path: ")
                        .append(((FlutterCallbackInformation) this.owner).callbackLibraryPath).append(", function: ")
                        .append(((FlutterCallbackInformation) this.owner).callbackName).append(" )").toString();
            default:
                return super.toString();
        }
    }
}
