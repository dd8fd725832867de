/*
 * Drives the Flutter embedding under Robolectric through one FlutterEngine and its
 * EngineMessenger. The call helper encodes a Dart method call with a given codec, sends it on a
 * channel and prints the decoded reply; printSent decodes and clears what Java has sent towards
 * Dart, choosing a codec by channel. The test walks system channels on a FlutterViewHost, a key
 * event that both key channels answer as unhandled, and an event channel's listen and cancel. It
 * then makes the WebView plugin's host API calls, each routed through a CallbackDispatcher keyed
 * by a tag, and ends with a Java-to-Dart call completed by a reply.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.platform.PlatformChannelHandler;

import bridge.InstanceManagerHolder;

import callbacks.CompletionCallback;

import camera.CallbackDispatcher;

import channels.EventSinkProxy;
import channels.JsonCodec;
import channels.MethodCall;
import channels.MethodCodec;
import channels.StandardCodec;
import channels.StreamHandler;

import config.ChannelConfig;

import creation.ChannelCreator;

import embedding.FlutterViewHost;

import engine.EngineMessenger;

import hostapi.ApiRegistrar;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.webviewflutter.WebViewPlatformView;
import io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl;
import io.flutter.plugins.webviewflutter.ProxyApiRegistrar;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.ClientFlutterApi;
import io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl;
import io.flutter.plugins.webviewflutter.WebViewClientImpl;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import messaging.MessageChannel;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Plays the Flutter engine: Dart's calls on each system channel and an event channel, and Dart's
 * answers to a key event typed into a text field; then Dart's calls to the WebView plugin's host API.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineExample {
    /**
     * The helpers and the test share this engine, so engine.sent gathers every outgoing message
     * until printSent clears it.
     */
    private final FlutterEngine engine = new FlutterEngine();
    private final EngineMessenger messenger = new EngineMessenger(engine);

    /**
     * A null reply is reported as not implemented, and an error envelope surfaces as
     * MethodCodec.EnvelopeError and is printed with its message instead of failing the test.
     */
    private void call(String channel, MethodCodec codec, String method, Object arguments) {
        ByteBuffer reply = engine.send(channel, codec.encodeMethodCall(new MethodCall(method, arguments)));
        Object answer;
        try {
            answer = reply == null ? "not implemented" : "success " + codec.decodeEnvelope(reply);
        } catch (MethodCodec.EnvelopeError e) {
            answer = "error " + e.getMessage();
        }
        System.out.println("Dart -> " + channel + " " + method + ": " + answer);
    }

    private void printSent() {
        for (FlutterEngine.SentMessage sent : engine.sent) {
            Object message;
            // keydata carries plain StandardCodec messages and keyevent plain JSON messages, the
            // latter decoded with channel.JsonCodec, a class distinct from the imported
            // channels.JsonCodec.
            if (sent.channel.equals("flutter/keydata")) {
                message = StandardCodec.INSTANCE.decodeMessage(sent.message);
            } else if (sent.channel.equals("flutter/keyevent")) {
                message = channel.JsonCodec.INSTANCE.decodeMessage(sent.message);
            } else if (sent.channel.startsWith("flutter/")) {
                MethodCodec codec = sent.channel.equals("flutter/textinput") ? JsonCodec.INSTANCE : StandardCodec.INSTANCE;
                MethodCall call = codec.decodeMethodCall(sent.message);
                message = call.method + " " + call.arguments;
            } else {
                message = StandardCodec.INSTANCE.decodeEnvelope(sent.message);
            }
            System.out.println("Java -> " + sent.channel + ": " + message);
        }
        // Clearing makes each printSent show only what was sent since the previous one, so reads
        // by index from engine.sent must come before it.
        engine.sent.clear();
    }

    /**
     * Each call installs a fresh handler on webview/<tag>, a CallbackDispatcher carrying the tag
     * and the target, then sends the arguments as one StandardCodec list; e.g. tag 19 with 2L goes
     * to webview/19 as [2].
     */
    private void webViewCall(int tag, Object hostApi, Object... arguments) {
        String name = "webview/" + tag;
        new MessageChannel(messenger, name, StandardCodec.INSTANCE, null).setMessageHandler(new CallbackDispatcher(tag, hostApi));
        ByteBuffer reply = engine.send(name, StandardCodec.INSTANCE.encodeMessage(new ArrayList<>(Arrays.asList(arguments))));
        System.out.println("Dart -> " + name + " " + Arrays.asList(arguments) + ": " + StandardCodec.INSTANCE.decodeMessage(reply));
    }

    private static void printInstances(InstanceManager instances) {
        StringBuilder text = new StringBuilder();
        // Only strongly held instances are listed, as id=simple-class-name pairs.
        instances.strongInstances.forEach((id, instance) -> text.append(' ').append(id).append('=').append(instance.getClass().getSimpleName()));
        System.out.println("  instance manager:" + text);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterViewHost host = new FlutterViewHost(activity, messenger);
        activity.setContentView(host);
        // Focus and an idle loop come before any channel traffic, so the host view is focused and
        // posted work has run.
        host.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        call("flutter/mousecursor", StandardCodec.INSTANCE, "activateSystemCursor", Map.of("kind", "text"));
        // Read right after activateSystemCursor to show the pointer icon the host applied for the
        // text kind.
        System.out.println("  pointer icon type: " + host.getPointerIcon().getType());
        call("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        call("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setSystemUIOverlayStyle", new JSONObject().put("statusBarColor", 0xff2196f3));
        // Both values are read from the window after the two SystemChrome calls; the colour sent
        // is an ARGB int.
        System.out.println("  system UI flags: 0x" + Integer.toHexString(activity.getWindow().getDecorView().getSystemUiVisibility())
                + ", status bar colour: 0x" + Integer.toHexString(activity.getWindow().getStatusBarColor()));
        new PlatformChannelHandler(messenger, 8).notifyViewFocused(3);
        new PlatformChannelHandler(messenger, 11);
        new PlatformChannelHandler(messenger, 0);
        // Each of these four calls is printed with whatever reply it gets, including not
        // implemented or an error.
        call("flutter/platform_views", StandardCodec.INSTANCE, "create", null);
        call("flutter/spellcheck", StandardCodec.INSTANCE, "SpellCheck.initiateSpellCheck", null);
        call("flutter/textinput", JsonCodec.INSTANCE, "TextInput.show", null);
        call("flutter/localization", JsonCodec.INSTANCE, "Localization.getStringResource", null);
        // Shows what the handlers built above and the calls have sent towards Dart so far.
        printSent();

        // The input method connects to the field (Robolectric leaves this to the host).
        EditorInfo editorInfo = new EditorInfo();
        // The text input type is set before onCreateInputConnection, which receives this
        // EditorInfo.
        editorInfo.inputType = InputType.TYPE_CLASS_TEXT;
        InputConnection connection = host.onCreateInputConnection(editorInfo);
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The served connection is set by reflection to a RemoteInputConnectionImpl built around
        // the host's connection, so this step depends on that class and field existing at the SDK
        // level Robolectric runs.
        ReflectionHelpers.setField(inputMethodManager, "mServedInputConnection", ReflectionHelpers.callConstructor(
                Class.forName("android.view.inputmethod.RemoteInputConnectionImpl"), ClassParameter.from(Looper.class, Looper.getMainLooper()),
                ClassParameter.from(InputConnection.class, connection), ClassParameter.from(InputMethodManager.class, inputMethodManager),
                ClassParameter.from(View.class, host)));
        host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_H));
        // Both key messages are captured before printSent clears engine.sent; index 0 is taken as
        // keydata and 1 as keyevent, the order the host sent them in.
        FlutterEngine.SentMessage keyData = engine.sent.get(0);
        FlutterEngine.SentMessage keyEvent = engine.sent.get(1);
        printSent();
        // Neither of Dart's key handlers takes the key, so the field gets it.
        engine.replyFromDart(keyData.replyId, StandardCodec.INSTANCE.encodeMessage(false));
        engine.replyFromDart(keyEvent.replyId, channel.JsonCodec.INSTANCE.encodeMessage(Map.of("handled", false)));
        // Shows what Java sent once both answers arrived; the field text then shows whether the H
        // reached the editable.
        printSent();
        System.out.println("  field text: " + host.textInputPlugin.editable);

        new ChannelConfig(messenger, "example/ticks", StandardCodec.INSTANCE).setStreamHandler(new StreamHandler() {
            @Override
            public void onListen(EventSinkProxy events) {
                // Runs when Dart listens; the single event is a list, which printSent shows as a
                // success envelope on example/ticks.
                events.success(Arrays.asList(1, 2, 3));
            }

            @Override
            public void onCancel() {
                System.out.println("  stream cancelled");
            }
        });
        call("example/ticks", StandardCodec.INSTANCE, "listen", null);
        printSent();
        call("example/ticks", StandardCodec.INSTANCE, "cancel", null);
        // The second cancel comes with no active listener, so its reply shows how the handler
        // treats a cancel without a listen.
        call("example/ticks", StandardCodec.INSTANCE, "cancel", null);

        InstanceManager instances = new InstanceManager();
        ProxyApiRegistrar registrar = new ProxyApiRegistrar(instances);
        WebViewPlatformView webView = new WebViewPlatformView(activity);
        // The WebView is registered under id 1 as if Dart had created it; the call on tag 26 later
        // targets that id.
        instances.addDartCreatedInstance(1L, webView);
        PlatformChannelHandler webViewClients = new PlatformChannelHandler(instances, new ApiRegistrar(), new ClientFlutterApi(), 0);
        webViewCall(19, webViewClients, 2L);
        webViewClients.setReturnValueForShouldOverrideUrlLoading(2L, true);
        // The cast relies on the tag 19 call having stored a WebViewClientImpl under id 2, with
        // the override flag set on it just above; a null request is passed.
        System.out.println("  client 2 overrides url loading: " + ((WebViewClientImpl) instances.getInstance(2L)).shouldOverrideUrlLoading(null, (WebResourceRequest) null));
        // Registers a JavaScript channel named Toaster under id 3, with a Handler on the main
        // looper.
        webViewCall(28, new JavaScriptChannelHostApiImpl(new ChannelCreator(), instances, registrar, new Handler(Looper.getMainLooper())), 3L, "Toaster");
        // No custom view callback is stored under 4: an error reply.
        webViewCall(17, registrar, 4L);
        printInstances(instances);
        // Removing id 1 is followed by a check of whether the WebView's destroy was called, and
        // the listings before and after show what was dropped.
        webViewCall(26, new InstanceManagerHolder(instances), 1L);
        System.out.println("  WebView 1 destroyed: " + shadowOf((WebView) webView).wasDestroyCalled());
        printInstances(instances);
        // Called with no arguments; the last listing shows the manager after it.
        webViewCall(24, new InstanceManagerHostApiImpl(new WebViewFlutterPlugin(instances)));
        printInstances(instances);
        // Java calls Dart; Dart's answer completes the callback.
        new MessageChannel(messenger, "webview/flutterApi", StandardCodec.INSTANCE, null).send(new ArrayList<>(Arrays.asList(3L, "hello")),
                new CallbackDispatcher(16, (CompletionCallback) result -> System.out.println("  Dart answered; call completed")));
        // The reply is matched by the replyId of the first message sent on webview/flutterApi, so
        // it must come after the send.
        engine.replyFromDart(engine.sentOn("webview/flutterApi").get(0).replyId, StandardCodec.INSTANCE.encodeMessage(new ArrayList<>()));
    }
}
