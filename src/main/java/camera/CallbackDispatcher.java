/*
 * Routes callbacks from several unrelated interfaces through one class. An int tag fixed at
 * construction picks the branch, and the stored target is cast to whatever type that branch
 * expects. reply forwards channel replies to completion or success callbacks. onMessage decodes
 * argument lists from a message channel, acts on objects held by instance managers and answers
 * through the supplied reply. attachCompleter hands a future's completer to its target and returns
 * a label for that future. onSurfaceRequested, onSuccess, onComplete and applyRotation ignore the
 * tag and cast target directly. A mismatched tag and target fail with ClassCastException when the
 * callback fires.
 */
package camera;

import android.os.Handler;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

import app.platform.PlatformChannelHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The same instance may be registered as any of these interfaces, and the meaning of a tag depends
 * on which method is invoked. A number used with reply means something different from the same
 * number used with attachCompleter or onMessage.
 */
public final class CallbackDispatcher implements concurrent.Resolver, functional.Mapper, core.SurfaceRequestHandler,
        tasks.SuccessListener, tasks.CompleteListener, channel.ReplyHandler, channel.MessageHandler {

    /**
     * Selects the branch in reply, attachCompleter and onMessage; the other methods never read it.
     */
    public final int tag;
    /**
     * Cast on every call to the type the current branch needs; it never changes after
     * construction.
     */
    public final Object target;

    public CallbackDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    /**
     * Tags 16, 18, 20, 21, 27 and any unlisted tag all complete a CompletionCallback with null,
     * while 23 and 25 call success(null) on their own callback types. The incoming result is read
     * only for tag 15.
     */
    @Override
    public final void reply(Object result) {
        switch (tag) {
            case 15:
                {
                    // Tag 15 wraps two levels: target is another CallbackDispatcher, and that
                    // dispatcher's target is the KeyEventCallback that receives the outcome.
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    // A null reply or a JSONException while reading "handled" leaves this false;
                    // in both cases onHandled is still called, so the key event gets an answer of
                    // unhandled.
                    boolean wasHandled = false;
                    if (result != null) {
                        try {
                            wasHandled = ((JSONObject) result).getBoolean("handled");
                        } catch (JSONException e) {
                            Log.e(
                                    "KeyEventChannel",
                                    "Unable to unpack JSON message: " + e);
                        }
                    }
                    ((input.KeyEventCallback) dispatcher.target).onHandled(wasHandled);
                    break;
                }
            case 16:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
            case 18:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
            case 20:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
            case 21:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
            case 23:
                ((io.flutter.plugins.webviewflutter.RoleCallback) target).success(null);
                break;
            case 25:
                ((io.flutter.plugins.webviewflutter.ResultCallback) target).success(null);
                break;
            case 27:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
            default:
                ((callbacks.CompletionCallback) target).complete(null);
                break;
        }
    }

    @Override
    public final Object apply(Object r) {
        androidx.camera.core.impl.o_2.D(this.target);
        Void voidResult = (Void) r;
        int flag = CaptureDefaults.VALUE;
        throw null;
    }

    /**
     * Forwards the request unchanged to the target, which must itself be a SurfaceRequestHandler.
     */
    @Override
    public final void onSurfaceRequested(core.SurfaceRequestInfo request) {
        core.SurfaceRequestHandler handler = (core.SurfaceRequestHandler) this.target;
        handler.onSurfaceRequested(request);
    }

    /**
     * Converts each scanned barcode to a map and passes the list to the analyzer callback. An
     * empty result is delivered as null, not as an empty list, so the receiver can detect "nothing
     * found" with a null check. For two barcodes the callback receives a two-element list of maps.
     */
    @Override
    public final void onSuccess(Object list) {
        analysis.AnalyzerCallback analyzerCallback = (analysis.AnalyzerCallback) this.target;
        List<scanning.ScannedBarcode> barcodes = (List<scanning.ScannedBarcode>) list;
        checks.NullChecks.checkParameter(analyzerCallback, "$analyzerCallback");
        checks.NullChecks.checkValue(barcodes, "barcodes");
        ArrayList arrayList =
                new ArrayList(
                        collections.CollectionUtils.sizeOrDefault(barcodes));
        for (scanning.ScannedBarcode barcode : barcodes) {
            checks.NullChecks.checkValue(barcode, "barcode");
            arrayList.add(codec.MessageCodecs.toMap(barcode));
        }
        if (!arrayList.isEmpty()) {
            analyzerCallback.invoke(arrayList);
        } else {
            analyzerCallback.invoke(null);
        }
    }

    /**
     * Cancellation triggers nothing; the analyzer callback is not invoked.
     */
    @Override
    public final void onCanceled() {}

    /**
     * Recomputes each output edge's rotation from a new transformation. The output's own rotation
     * is subtracted from the incoming one, the sign flips for mirrored outputs, and the result is
     * wrapped into 0..359. The map is only read, not modified.
     */
    public final void applyRotation(core.TransformationInfo transformationInfo) {
        Iterator<Map.Entry<processing.OutConfig, processing.SurfaceEdge>> entries =
                ((Map<processing.OutConfig, processing.SurfaceEdge>) this.target).entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<processing.OutConfig, processing.SurfaceEdge> pair = entries.next();
            processing.OutConfig config = pair.getKey();
            int relativeRotation = transformationInfo.rotationDegrees - config.rotationDegrees;
            if (config.mirroring) {
                relativeRotation = -relativeRotation;
            }
            // Java's % keeps the sign of the dividend, so adding 360 before the second % brings
            // negatives into range. Incoming 90 with config 270 gives -180, then (-180 + 360) %
            // 360 = 180. Mirrored, with incoming 90 and config 0, the value becomes -90, which
            // turns into 270.
            int rotationDegreesValue = (relativeRotation % 360 + 360) % 360;
            pair.getValue().updateTransformation(rotationDegreesValue, -1);
        }
    }

    /**
     * Closes the image frame whenever the task finishes, whatever its outcome, so the frame is
     * released even when the task failed. Any Throwable from close is rethrown unwrapped through
     * sneakyThrow.
     */
    @Override
    public final void onComplete(tasks.Task it) {
        core.ImageFrame imageProxy = (core.ImageFrame) this.target;

        checks.NullChecks.checkParameter(imageProxy, "$imageProxy");
        checks.NullChecks.checkParameter(it, "it");

        try {
            imageProxy.close();
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each branch stores or forwards the completer so the target can finish the future later, and
     * returns a label naming that future. Tags 4, 6 and anything above 8 fall to the default
     * surface-output branch.
     */
    @Override
    public final String attachCompleter(concurrent.Completer completer) {
        String str;
        switch (tag) {
            case 0:
                {
                    CaptureControl session = (CaptureControl) target;
                    // getClass() here only forces a NullPointerException when the target is null,
                    // before the task is built.
                    session.getClass();
                    // The completer is handed to the task, which runs on the session's own
                    // executor rather than on the calling thread.
                    runnables.SessionTask task = new runnables.SessionTask(session, 1, completer);
                    session.executor.execute(task);
                    str = "updateSessionConfigAsync";
                    break;
                }
            case 1:
                {
                    ((codec.DeferredCall) target).getClass();
                    throw null;
                }
            // Only stores the completer; CaptureResultWaiter.onCaptureResult sets it later, either
            // with a result or with null on timeout.
            case 2:
                ((CaptureResultWaiter) target).completer = completer;
                str = "waitFor3AResult";
                break;
            case 3:
                {
                    ((FocusCheckTask) target).getClass();
                    throw null;
                }
            // Stores the completer on the target and builds the label from the target's toString.
            case 5:
                {
                    workaround.WaitForRepeatingRequestStart waitStart =
                            (workaround.WaitForRepeatingRequestStart) target;
                    waitStart.completer = completer;
                    str = "WaitForRepeatingRequestStart[" + waitStart + "]";
                    break;
                }
            case 7:
                {
                    // Connects the source future to this completer using a direct executor; the
                    // false flag is passed through as given.
                    future.PendingFuture source = (future.PendingFuture) target;
                    chaining.FutureChains.propagate(false, source, completer, async.FutureHelpers.directExecutor());
                    str = "nonCancellationPropagating[" + source + "]";
                    break;
                }
            case 8:
                {
                    processing.SettableOutputFuture settable = (processing.SettableOutputFuture) target;
                    settable.completer = completer;
                    str = "SettableFuture hashCode: " + settable.hashCode();
                    break;
                }
            default:
                ((processing.SurfaceOutputHolder) target).closeCompleter = completer;
                str = "SurfaceOutputImpl close future complete";
                break;
        }
        return str;
    }

    /**
     * Each branch reads its arguments from the message list and performs the action inside a try.
     * It then replies with a list holding null at index 0 on success, or with the list built by
     * wrapError for any Throwable. Casting the message and reading its elements happen before the
     * try, so a malformed message throws out of this method without a reply.
     */
    @Override
    public final void onMessage(Object message, messaging.Reply reply) {
        switch (tag) {
            case 17:
                {
                    io.flutter.plugins.webviewflutter.ProxyApiRegistrar registrar =
                            (io.flutter.plugins.webviewflutter.ProxyApiRegistrar) target;
                    ArrayList arrayList = new ArrayList();
                    // Element 0 is the instance identifier. A missing number stays null instead of
                    // becoming 0, and getInstance receives that null.
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long l = number == null ? null : Long.valueOf(number.longValue());
                        WebChromeClient.CustomViewCallback customViewCallback =
                                (WebChromeClient.CustomViewCallback) registrar.instanceManager.getInstance(l);
                        // An identifier with no registered callback fails here, and the
                        // NullPointerException becomes the wrapped error reply.
                        Objects.requireNonNull(customViewCallback);
                        customViewCallback.onCustomViewHidden();
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            // Only converts the identifier and passes it to registerClient; any exception from
            // registration returns to the caller as an error reply.
            case 19:
                {
                    PlatformChannelHandler channelHandler = (PlatformChannelHandler) target;
                    ArrayList arrayList = new ArrayList();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        channelHandler.registerClient(l);
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            case 22:
                {
                    io.flutter.plugins.webviewflutter.ProxyApiRegistrar registrar =
                            (io.flutter.plugins.webviewflutter.ProxyApiRegistrar) target;
                    ArrayList arrayList = new ArrayList();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String origin = (String) args.get(1);
                    // invoke takes primitive booleans, so a null allow or retain throws while
                    // unboxing inside the try. It is reported as an error reply rather than
                    // escaping the handler.
                    Boolean allow = (Boolean) args.get(2);
                    Boolean retain = (Boolean) args.get(3);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        GeolocationPermissions.Callback callback =
                                (GeolocationPermissions.Callback)
                                registrar.instanceManager.getInstance(l);
                        Objects.requireNonNull(callback);
                        callback.invoke(origin, allow, retain);
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            // Clears all four maps of the plugin's instance manager, so every identifier it
            // tracked is forgotten. The message content is not read.
            case 24:
                {
                    io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl hostApi =
                            (io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl) target;
                    ArrayList arrayList = new ArrayList();
                    try {
                        io.flutter.plugins.webviewflutter.InstanceManager instanceManager = hostApi.plugin.instanceManager;
                        instanceManager.identifiers.clear();
                        instanceManager.weakInstances.clear();
                        instanceManager.strongInstances.clear();
                        instanceManager.weakReferencesToIdentifiers.clear();
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            // Destroys the instance first when it is a WebViewPlatformView, then drops its strong
            // reference; other instance types are only released.
            case 26:
                {
                    bridge.InstanceManagerHolder holder = (bridge.InstanceManagerHolder) target;
                    ArrayList arrayList = new ArrayList();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        io.flutter.plugins.webviewflutter.InstanceManager instanceManager = holder.manager;
                        Object instance = instanceManager.getInstance(l);
                        if (instance instanceof io.flutter.plugins.webviewflutter.WebViewPlatformView) {
                            ((io.flutter.plugins.webviewflutter.WebViewPlatformView) instance).destroy();
                        }
                        // Unboxing throws here for a null identifier, after the lookup and any
                        // destroy have already run; the error is still wrapped into the reply.
                        long longValue = l;
                        instanceManager.releaseAllFinalizedInstances();
                        instanceManager.strongInstances.remove(Long.valueOf(longValue));
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            // Tags 17, 19, 22, 24 and 26 are handled above. Every other tag creates a JavaScript
            // channel with the given name, bound to the registrar and the platform-thread handler,
            // and registers it under the identifier sent from Dart.
            default:
                {
                    io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl hostApi = (io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl) target;
                    ArrayList arrayList = new ArrayList();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String channelName = (String) args.get(1);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        creation.ChannelCreator javaScriptChannelCreator = hostApi.javaScriptChannelCreator;
                        io.flutter.plugins.webviewflutter.ProxyApiRegistrar registrar = hostApi.api;
                        Handler handler = hostApi.platformThreadHandler;
                        javaScriptChannelCreator.getClass();
                        io.flutter.plugins.webviewflutter.JavaScriptChannel javaScriptChannel =
                                new io.flutter.plugins.webviewflutter.JavaScriptChannel(registrar, channelName, handler);
                        hostApi.instanceManager.addDartCreatedInstance(l, javaScriptChannel);
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                }
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so no ClassCastException occurs and the
        // throwable leaves as itself. The RuntimeException return type only lets callers write
        // throw sneakyThrow(th), so the compiler sees the branch end.
        throw (T) thrown;
    }
}
