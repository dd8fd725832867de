/*
 * Sends method calls to the system channels and to an event channel through a fake FlutterEngine
 * and decodes the replies. A null reply counts as not implemented, and an error envelope becomes
 * an EnvelopeError whose message is compared. The tests check the cursor and SystemChrome effects
 * on a Robolectric activity, confirm that other system channels answer not implemented, and check
 * that an event channel's listen and cancel route through its stream handler and control which
 * events go out. They also cover a message handler that stores a reply, the text form of a Dart
 * callback, and a frozen empty map.
 */
package app.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import app.dispatch.TaggedHolder;

import channels.EventSinkProxy;
import channels.JsonCodec;
import channels.MethodCall;
import channels.MethodCodec;
import channels.StandardCodec;
import channels.StreamHandler;

import config.ChannelConfig;

import embedding.FlutterViewHost;

import engine.EngineMessenger;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.view.FlutterCallbackInformation;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import plugin.MessageState;

@RunWith(RobolectricTestRunner.class)
public class SystemChannelsTest {
    private final FlutterEngine engine = new FlutterEngine();
    private final EngineMessenger messenger = new EngineMessenger(engine);

    private Object call(String channel, MethodCodec codec, String method, Object arguments) {
        // A null reply becomes the string "not implemented" so tests can compare it. Any other
        // reply is decoded, and decoding throws EnvelopeError for an error envelope.
        ByteBuffer reply = engine.send(channel, codec.encodeMethodCall(new MethodCall(method, arguments)));
        return reply == null ? "not implemented" : codec.decodeEnvelope(reply);
    }

    private String error(String channel, MethodCodec codec, String method, Object arguments) {
        // Fails the test if the call returns normally; otherwise it returns the error's message.
        return assertThrows(MethodCodec.EnvelopeError.class, () -> call(channel, codec, method, arguments)).getMessage();
    }

    @Test
    public void systemChannelsAnswerCallsAndApplyCursorAndSystemChrome() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FlutterViewHost host = new FlutterViewHost(activity, messenger);
        activity.setContentView(host);

        // A known cursor name sets the host's pointer icon and replies true, while an unknown name
        // falls back to type 1000.
        assertEquals(true, call("flutter/mousecursor", StandardCodec.INSTANCE, "activateSystemCursor", Map.of("kind", "click")));
        assertEquals(1002, host.getPointerIcon().getType());
        call("flutter/mousecursor", StandardCodec.INSTANCE, "activateSystemCursor", Map.of("kind", "unknown"));
        assertEquals(1000, host.getPointerIcon().getType());

        View decorView = activity.getWindow().getDecorView();
        // Only top is enabled, so hide-navigation joins layout-stable while the status bar stays
        // visible; success replies null.
        assertNull(call("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setEnabledSystemUIOverlays", Arrays.asList("SystemUiOverlay.top")));
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, decorView.getSystemUiVisibility());
        call("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.immersiveSticky");
        // Immersive sticky adds its own flag on top of the hidden-bars set.
        assertTrue((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
        // The navigation bar colour arrives under the systemNavigationBarColor key, and dark
        // status icons set the light-status-bar flag.
        call("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setSystemUIOverlayStyle",
                new JSONObject().put("statusBarColor", 0xff112233).put("statusBarIconBrightness", "Brightness.dark")
                        .put("systemNavigationBarColor", 0xff445566));
        assertEquals(0xff112233, activity.getWindow().getStatusBarColor());
        assertEquals(0xff445566, activity.getWindow().getNavigationBarColor());
        assertTrue((decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
        // An unknown mode returns as an error carrying the parser's NoSuchFieldException text.
        assertEquals("No such SystemUiMode: SystemUiMode.sideways",
                error("flutter/platform", JsonCodec.INSTANCE, "SystemChrome.setEnabledSystemUIMode", "SystemUiMode.sideways"));
        // A platform method outside SystemChrome replies not implemented.
        assertEquals("not implemented", call("flutter/platform", JsonCodec.INSTANCE, "Clipboard.getData", null));

        // More handlers are registered on the same messenger by kind, and the four calls below
        // each answer not implemented.
        PlatformChannelHandler platformViews = new PlatformChannelHandler(messenger, 8);
        new PlatformChannelHandler(messenger, 11);
        new PlatformChannelHandler(messenger, 99);
        assertEquals("not implemented", call("flutter/platform_views", StandardCodec.INSTANCE, "create", null));
        assertEquals("not implemented", call("flutter/spellcheck", StandardCodec.INSTANCE, "SpellCheck.initiateSpellCheck", null));
        assertEquals("not implemented", call("flutter/textinput", JsonCodec.INSTANCE, "TextInput.show", null));
        assertEquals("not implemented", call("flutter/localization", JsonCodec.INSTANCE, "Localization.getStringResource", null));
        // This call goes the other way, sending viewFocused with view id 4 to Dart on the platform
        // views channel.
        platformViews.notifyViewFocused(4);
        MethodCall focused = StandardCodec.INSTANCE.decodeMethodCall(engine.sentOn("flutter/platform_views").get(0).message);
        assertEquals("viewFocused", focused.method);
        assertEquals(4, focused.arguments);
    }

    /**
     * These hold a shared log of stream handler calls, each sink handed to onListen, and a switch
     * that makes onListen throw after logging and keeping the sink.
     */
    private final List<String> streamLog = new ArrayList<>();
    private final List<EventSinkProxy> sinks = new ArrayList<>();
    private boolean failListen;

    private ChannelConfig events() {
        // Registers a stream handler on test/events with the standard codec.
        ChannelConfig events = new ChannelConfig(messenger, "test/events", StandardCodec.INSTANCE);
        events.setStreamHandler(new StreamHandler() {
            @Override
            public void onListen(EventSinkProxy sink) {
                streamLog.add("listen");
                sinks.add(sink);
                if (failListen) {
                    throw new IllegalStateException("no sensor");
                }
            }

            @Override
            public void onCancel() {
                streamLog.add("cancel");
            }
        });
        return events;
    }

    @Test
    public void eventChannelListensReplacesAndCancelsItsStream() {
        events();
        assertNull(call("test/events", StandardCodec.INSTANCE, "listen", null));
        sinks.get(0).success(42);
        // A second listen while a stream is active cancels the first one before listening again,
        // which puts listen, cancel, listen in the log.
        assertNull(call("test/events", StandardCodec.INSTANCE, "listen", null));
        // The first sink is no longer active, so only the second one's event goes out.
        sinks.get(0).success(1);
        sinks.get(1).success(43);
        // Cancel replies null and ends the second stream, adding the final cancel.
        assertNull(call("test/events", StandardCodec.INSTANCE, "cancel", null));
        assertEquals(Arrays.asList("listen", "cancel", "listen", "cancel"), streamLog);
        List<FlutterEngine.SentMessage> sent = engine.sentOn("test/events");
        // Only 42 and 43 went out; the 1 sent on the replaced sink was dropped.
        assertEquals(2, sent.size());
        assertEquals(42, StandardCodec.INSTANCE.decodeEnvelope(sent.get(0).message));
        assertEquals(43, StandardCodec.INSTANCE.decodeEnvelope(sent.get(1).message));
    }

    @Test
    public void eventChannelErrorPaths() {
        events();
        // Cancelling with no active stream is an error, not a no-op.
        assertEquals("No active stream to cancel", error("test/events", StandardCodec.INSTANCE, "cancel", null));
        failListen = true;
        // The exception thrown from onListen becomes the error reply's message.
        assertEquals("no sensor", error("test/events", StandardCodec.INSTANCE, "listen", null));
        // The failed listen cleared the sink again.
        assertEquals("No active stream to cancel", error("test/events", StandardCodec.INSTANCE, "cancel", null));
        // The sink handed to the failed listen sends nothing.
        sinks.get(0).success(1);
        assertEquals(0, engine.sentOn("test/events").size());
        // Methods other than listen and cancel reply not implemented.
        assertEquals("not implemented", call("test/events", StandardCodec.INSTANCE, "pause", null));
    }

    @Test
    public void messageStateReplyCallbackTextAndEmptyMap() {
        MessageState state = new MessageState();
        // Tag 2 with a MessageState makes the holder a message handler that stores the decoded
        // text.
        messenger.setMessageHandler("test/wait", new TaggedHolder(2, state));
        engine.deliver("test/wait", channel.BufferCodec.encode("{\"ready\":true}"));
        assertEquals("{\"ready\":true}", state.result);
        // pending is counted down to zero once the reply is stored.
        assertEquals(0, state.pending.getCount());

        // A callback holder built from a null messenger, a bundle path, callback information and
        // tag 3; its text names all three values.
        PlatformChannelHandler callback = new PlatformChannelHandler(null, "/data/app/flutter_assets",
                new FlutterCallbackInformation("backgroundMain", "package:app/main.dart"), 3);
        assertEquals("DartCallback( bundle path: /data/app/flutter_assets, library path: package:app/main.dart, function: backgroundMain )",
                callback.toString());
        assertTrue(FrozenMap.EMPTY.map.isEmpty());
        // Tag 1 alone gives the shared empty map holder as its state, the same instance each time.
        assertSame(FrozenMap.EMPTY, new PlatformChannelHandler(1).state);
        // The map is frozen.
        assertThrows(UnsupportedOperationException.class, () -> FrozenMap.EMPTY.map.put("a", 1));
    }
}
