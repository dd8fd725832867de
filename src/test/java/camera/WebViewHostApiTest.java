/*
 * Drives CallbackDispatcher as a webview message handler from end to end. The call helper
 * registers a dispatcher for a tag on channel "webview/<tag>", encodes the arguments as a list
 * with StandardCodec, sends them through the engine and decodes the reply. The tests check that
 * host calls create, use or release instances in the shared InstanceManager and reply with a
 * one-element list holding null. They also check that failures become error replies, that each
 * listed reply tag completes its callback once Dart answers, and that TaggedHolder passes a
 * provider factory through. All fields are rebuilt for each test, so ids, instances and engine
 * replies start empty.
 */
package camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.dispatch.TaggedHolder;
import app.platform.PlatformChannelHandler;

import bridge.InstanceManagerHolder;

import callbacks.CompletionCallback;

import channels.StandardCodec;

import creation.ChannelCreator;

import engine.EngineMessenger;

import hostapi.ApiRegistrar;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.webviewflutter.WebViewPlatformView;
import io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl;
import io.flutter.plugins.webviewflutter.ProxyApiRegistrar;
import io.flutter.plugins.webviewflutter.DownloadListenerImpl;
import io.flutter.plugins.webviewflutter.InstanceManager;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.flutter.plugins.webviewflutter.ClientFlutterApi;
import io.flutter.plugins.webviewflutter.RoleCallback;
import io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl;
import io.flutter.plugins.webviewflutter.WebChromeClientImpl;
import io.flutter.plugins.webviewflutter.WebViewClientCompatImpl;
import io.flutter.plugins.webviewflutter.ResultCallback;
import io.flutter.plugins.webviewflutter.WebViewClientImpl;
import io.flutter.plugins.webviewflutter.WebViewFlutterPlugin;

import java.lang.reflect.InvocationHandler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import listeners.MessengerHolder;

import messaging.MessageChannel;

import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewHostApiTest {
    private final FlutterEngine engine = new FlutterEngine();
    /**
     * The messenger carries messages through the engine, which records sent messages and replies
     * for the assertions.
     */
    private final EngineMessenger messenger = new EngineMessenger(engine);
    /**
     * This one manager is shared by the registrar and by every handler built in a test, so ids
     * added in one call can be read in the next.
     */
    private final InstanceManager manager = new InstanceManager();
    private final ProxyApiRegistrar registrar = new ProxyApiRegistrar(manager);
    /**
     * Records what instance callbacks do, in order, so that calls which fail can be shown to have
     * done nothing.
     */
    private final List<String> heard = new ArrayList<>();
    // A host call's reply on success.
    private final List<Object> success = Arrays.asList((Object) null);

    // Dart's call on a channel whose handler is a CallbackDispatcher; returns the decoded reply.
    private Object call(int tag, Object target, Object... args) {
        new MessageChannel(messenger, "webview/" + tag, StandardCodec.INSTANCE, null)
                .setMessageHandler(new CallbackDispatcher(tag, target));
        // engine.send returns the reply buffer for the call, and it is decoded straight back into
        // a list.
        return StandardCodec.INSTANCE.decodeMessage(engine.send("webview/" + tag,
                StandardCodec.INSTANCE.encodeMessage(new ArrayList<>(Arrays.asList(args)))));
    }

    @Test
    public void registersClientsByKindAndSetsTheirUrlLoadingAnswer() {
        ApiRegistrar apiRegistrar = new ApiRegistrar();
        ClientFlutterApi api = new ClientFlutterApi();
        // The last constructor argument picks the kind of client that channel 19 creates: 17 gives
        // a DownloadListenerImpl with the registrar as its api, 22 gives a WebChromeClientImpl and
        // 0 gives a WebViewClientImpl. Each is stored under the id passed in the call.
        PlatformChannelHandler webViewClients = new PlatformChannelHandler(manager, apiRegistrar, api, 0);
        assertEquals(success, call(19, new PlatformChannelHandler(manager, new MessengerHolder() {}, registrar, 17), 1L));
        assertEquals(success, call(19, new PlatformChannelHandler(manager, apiRegistrar, api, 22), 2L));
        assertEquals(success, call(19, webViewClients, 3L));
        assertSame(registrar, ((DownloadListenerImpl) manager.getInstance(1L)).api);
        assertSame(api, ((WebChromeClientImpl) manager.getInstance(2L)).api);
        WebViewClientImpl client = (WebViewClientImpl) manager.getInstance(3L);

        WebView view = new WebView(RuntimeEnvironment.getApplication());
        // The answer set for id 3 is what the created client returns from
        // shouldOverrideUrlLoading.
        webViewClients.setReturnValueForShouldOverrideUrlLoading(3L, true);
        assertTrue(client.shouldOverrideUrlLoading(view, (WebResourceRequest) null));
        // The compat client accepts the same setting through its URL-string overload.
        WebViewClientCompatImpl older = new WebViewClientCompatImpl(api);
        manager.addDartCreatedInstance(4L, older);
        webViewClients.setReturnValueForShouldOverrideUrlLoading(4L, true);
        assertTrue(older.shouldOverrideUrlLoading(view, "https://example.com/"));

        manager.addDartCreatedInstance(5L, new WebViewClient());
        // A plain WebViewClient under the id gives IllegalStateException, and an id with no
        // instance at all gives NullPointerException.
        assertThrows(IllegalStateException.class,
                () -> webViewClients.setReturnValueForShouldOverrideUrlLoading(5L, true));
        assertThrows(NullPointerException.class,
                () -> webViewClients.setReturnValueForShouldOverrideUrlLoading(6L, true));
    }

    @Test
    public void answersEachHostCallWithNullOnSuccess() {
        manager.addDartCreatedInstance(1L, (WebChromeClient.CustomViewCallback) () -> heard.add("hidden"));
        manager.addDartCreatedInstance(2L, (GeolocationPermissions.Callback) (origin, allow, retain) ->
                heard.add(origin + " " + allow + " " + retain));
        // Tag 17 runs the CustomViewCallback stored under the id.
        assertEquals(success, call(17, registrar, 1L));
        // Tag 22 passes origin, allow and retain to the geolocation callback in that order, as the
        // heard text shows.
        assertEquals(success, call(22, registrar, 2L, "https://example.com", true, false));
        assertEquals(Arrays.asList("hidden", "https://example.com true false"), heard);

        Handler handler = new Handler(Looper.getMainLooper());
        // Tag 28 creates a JavaScriptChannel under id 3 that keeps the channel name and the given
        // handler.
        assertEquals(success, call(28, new JavaScriptChannelHostApiImpl(new ChannelCreator(), manager, registrar, handler), 3L, "Echo"));
        JavaScriptChannel channel = (JavaScriptChannel) manager.getInstance(3L);
        assertEquals("Echo", channel.channelName);
        assertSame(handler, channel.platformThreadHandler);

        WebViewPlatformView webView = new WebViewPlatformView(RuntimeEnvironment.getApplication());
        manager.addDartCreatedInstance(4L, webView);
        // Tag 26 releases the id; for a WebView the release also destroys the view.
        assertEquals(success, call(26, new InstanceManagerHolder(manager), 4L));
        assertTrue(shadowOf((WebView) webView).wasDestroyCalled());
        assertEquals(success, call(26, new InstanceManagerHolder(manager), 3L));
        // After ids 4 and 3 are released, only 1 and 2 keep strong entries. The channel can still
        // be found by id because the test's local variable keeps it alive.
        assertEquals("[1, 2]", manager.strongInstances.keySet().toString());
        assertSame(channel, manager.getInstance(3L));

        // Tag 24 clears all four of the manager's tables.
        assertEquals(success, call(24, new InstanceManagerHostApiImpl(new WebViewFlutterPlugin(manager))));
        assertTrue(manager.identifiers.isEmpty() && manager.weakInstances.isEmpty() && manager.strongInstances.isEmpty() && manager.weakReferencesToIdentifiers.isEmpty());
    }

    @Test
    public void answersFailuresWithAnErrorReply() {
        manager.addDartCreatedInstance(2L, (GeolocationPermissions.Callback) (origin, allow, retain) -> heard.add(origin));
        // A missing instance, a null id, a null answer: each gives one error reply.
        assertEquals("NullPointerException", ((List<?>) call(17, registrar, 1L)).get(0));
        assertEquals("NullPointerException", ((List<?>) call(17, registrar, (Object) null)).get(0));
        assertEquals("NullPointerException", ((List<?>) call(22, registrar, 2L, "o", null, false)).get(0));
        assertEquals("NullPointerException", ((List<?>) call(26, new InstanceManagerHolder(manager), (Object) null)).get(0));
        assertEquals("NullPointerException", ((List<?>) call(28,
                new JavaScriptChannelHostApiImpl(new ChannelCreator(), manager, registrar, null), null, "Echo")).get(0));
        assertEquals("NullPointerException", ((List<?>) call(19,
                new PlatformChannelHandler(manager, new ApiRegistrar(), new ClientFlutterApi(), 0), (Object) null)).get(0));
        // Failed calls reach no callback and store nothing, so only the geolocation instance stays
        // strongly held.
        assertTrue(heard.isEmpty());
        assertEquals(1, manager.strongInstances.size());
        // Six calls give six replies, one error reply for each.
        assertEquals(6, engine.replies.size());
    }

    @Test
    public void completesTheCallbackOfEachReplyTag() {
        CompletionCallback callback = result -> heard.add("completed " + result);
        MessageChannel channel = new MessageChannel(messenger, "webview/flutterApi", StandardCodec.INSTANCE, null);
        int[] tags = {16, 18, 20, 21, 23, 25, 27, 29};
        for (int tag : tags) {
            // Tag 23 needs its callback wrapped in a RoleCallback with role 0, tag 25 needs it in
            // a ResultCallback, and the other tags take the callback directly.
            Object target = tag == 23 ? new RoleCallback(0, callback) : tag == 25 ? new ResultCallback(callback) : callback;
            channel.send(new ArrayList<>(Arrays.asList((long) tag)), new CallbackDispatcher(tag, target));
        }
        // No callback runs before Dart replies.
        assertTrue(heard.isEmpty());
        for (FlutterEngine.SentMessage message : engine.sentOn("webview/flutterApi")) {
            // Dart answers each sent message with an empty list, and each dispatcher then
            // completes its callback with null.
            engine.replyFromDart(message.replyId, StandardCodec.INSTANCE.encodeMessage(new ArrayList<>()));
        }
        assertEquals(tags.length, heard.size());
        assertTrue(heard.stream().allMatch("completed null"::equals));
    }

    @Test
    public void adaptsTheProviderFactoryThroughProxies() {
        Object statics = "provider statics";
        Object converter = "provider converter";
        // Each handler calls the invoked method on a plain string, so the objects that getStatics
        // and getWebkitToCompatConverter return act like those strings.
        InvocationHandler toStatics = (proxy, method, args) -> method.invoke(statics, args);
        InvocationHandler toConverter = (proxy, method, args) -> method.invoke(converter, args);
        WebViewProviderFactoryBoundaryInterface provider = new WebViewProviderFactoryBoundaryInterface() {
            @Override
            public String[] getSupportedFeatures() {
                return new String[]{"FEATURE_ONE", "FEATURE_TWO"};
            }

            @Override
            public InvocationHandler getStatics() {
                return toStatics;
            }

            @Override
            public InvocationHandler getWebkitToCompatConverter() {
                return toConverter;
            }
        };
        // Tag 0 makes the holder forward the provider factory's three methods.
        TaggedHolder factory = new TaggedHolder(0, provider);
        assertArrayEquals(new String[]{"FEATURE_ONE", "FEATURE_TWO"}, factory.getSupportedFeatures());
        assertEquals("provider statics", factory.getStatics().toString());
        // hashCode goes through the handler as well, not only toString.
        assertEquals(statics.hashCode(), factory.getStatics().hashCode());
        assertEquals("provider converter", factory.getWebkitToCompatConverter().toString());
    }
}
