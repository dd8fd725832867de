package camera;

import android.graphics.RectF;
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
 * One class serves many callback interfaces. The tag picks which cast applies to target, and a tag
 * paired with the wrong target type fails with ClassCastException.
 */
public final class CallbackDispatcher implements concurrent.Resolver, functional.Mapper, core.SurfaceRequestHandler,
        tasks.SuccessListener, tasks.CompleteListener, channel.ReplyHandler, channel.MessageHandler {

    public final int tag;
    public final Object target;

    public CallbackDispatcher(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public final void reply(Object result) {
        int tag = this.tag;
        Object target = this.target;
        switch (tag) {
            case 15:
                {
                    // The target here is another dispatcher, whose own target receives the
                    // key-event result.
                    CallbackDispatcher dispatcher = (CallbackDispatcher) target;
                    // A null reply, or a reply whose "handled" is missing or not a boolean, is
                    // reported as not handled. A bad reply is logged, not thrown.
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

    @Override
    public final void onSurfaceRequested(core.SurfaceRequestInfo id) {
        core.SurfaceRequestHandler handler = (core.SurfaceRequestHandler) this.target;
        core.PreviewDefaults defaults = core.PreviewUseCase.DEFAULT_CONFIG;
        handler.onSurfaceRequested(id);
    }

    @Override
    public final void onSuccess(Object list) {
        analysis.AnalyzerCallback analyzerCallback = (analysis.AnalyzerCallback) this.target;
        List<scanning.ScannedBarcode> barcodes = (List<scanning.ScannedBarcode>) list;
        checks.NullChecks.checkParameter(analyzerCallback, "$analyzerCallback");
        checks.NullChecks.checkValue(barcodes, "barcodes");
        // The list is presized from the input size, so it holds one map per barcode.
        Iterable<scanning.ScannedBarcode> iterable = (Iterable<scanning.ScannedBarcode>) barcodes;
        ArrayList arrayList =
                new ArrayList(
                        collections.CollectionUtils.sizeOrDefault(iterable));
        for (scanning.ScannedBarcode barcode : iterable) {
            checks.NullChecks.checkValue(barcode, "barcode");
            arrayList.add(codec.MessageCodecs.toMap(barcode));
        }
        // An empty scan is delivered as null, not as an empty list.
        if (!arrayList.isEmpty()) {
            analyzerCallback.invoke(arrayList);
        } else {
            analyzerCallback.invoke(null);
        }
    }

    @Override
    public final void onCanceled() {}

    public final void applyRotation(core.TransformationInfo rotationDegrees) {
        Iterator<Map.Entry<processing.OutConfig, processing.SurfaceEdge>> rotateFuncIter =
                ((Map<processing.OutConfig, processing.SurfaceEdge>) this.target).entrySet().iterator();
        while (rotateFuncIter.hasNext()) {
            Map.Entry<processing.OutConfig, processing.SurfaceEdge> pair = rotateFuncIter.next();
            processing.OutConfig config = (processing.OutConfig) pair.getKey();
            // Rotation is taken relative to each output's own rotation and negated for mirrored
            // outputs. For example, a target of 0 and a config of 90 give -90, which normalizes to
            // 270, or to 90 when mirrored.
            int relativeRotation = rotationDegrees.rotationDegrees - config.rotationDegrees;
            if (config.mirroring) {
                relativeRotation = -relativeRotation;
            }
            RectF unitRect = util.TransformUtils.UNIT_RECT;
            // Adding 360 before the second modulo keeps negative values in the range 0 to 359.
            int rotationDegreesValue = (relativeRotation % 360 + 360) % 360;
            ((processing.SurfaceEdge) pair.getValue()).updateTransformation(rotationDegreesValue, -1);
        }
    }

    /**
     * The frame is closed whatever the task's outcome.
     */
    @Override
    public final void onComplete(tasks.Task it) {
        core.ImageFrame imageProxy = (core.ImageFrame) this.target;

        checks.NullChecks.checkParameter(imageProxy, "$imageProxy");
        checks.NullChecks.checkParameter(it, "it");

        try {
            ((AutoCloseable) imageProxy).close();
        } catch (Throwable th) {
            // A failure from close is rethrown as it is, without being wrapped.
            throw sneakyThrow(th);
        }
    }

    /**
     * Every case stores or hands off the completer for later completion. The returned string is
     * only a label for the future.
     */
    @Override
    public final String attachCompleter(concurrent.Completer completer) {
        String str;
        int tag2 = this.tag;
        Object target2 = this.target;
        switch (tag2) {
            case 0:
                {
                    CaptureControl session = (CaptureControl) target2;
                    session.getClass();
                    runnables.SessionTask task = new runnables.SessionTask(session, 1, completer);
                    // The completer is finished by the task, which runs on the session's executor
                    // and not on the caller's thread.
                    session.executor.execute(task);
                    str = "updateSessionConfigAsync";
                    break;
                }
            case 1:
                {
                    ((codec.DeferredCall) target2).getClass();
                    throw null;
                }
            case 2:
                ((CaptureResultWaiter) target2).completer = completer;
                str = "waitFor3AResult";
                break;
            case 3:
                {
                    ((FocusCheckTask) target2).getClass();
                    throw null;
                }
            case 5:
                {
                    workaround.WaitForRepeatingRequestStart waitStart =
                            (workaround.WaitForRepeatingRequestStart) target2;
                    waitStart.completer = completer;
                    str = "WaitForRepeatingRequestStart[" + waitStart + "]";
                    break;
                }
            case 7:
                {
                    future.PendingFuture source = (future.PendingFuture) target2;
                    chaining.FutureChains.propagate(false, source, completer, async.FutureHelpers.directExecutor());
                    str = "nonCancellationPropagating[" + source + "]";
                    break;
                }
            case 8:
                {
                    processing.SettableOutputFuture settable = (processing.SettableOutputFuture) target2;
                    settable.completer = completer;
                    str = "SettableFuture hashCode: " + settable.hashCode();
                    break;
                }
            default:
                ((processing.SurfaceOutputHolder) target2).closeCompleter = completer;
                str = "SurfaceOutputImpl close future complete";
                break;
        }
        return str;
    }

    /**
     * Every case replies exactly once. Success replies with a list holding only null, and any
     * throwable is turned into an error reply instead of escaping.
     */
    @Override
    public final void onMessage(Object message, messaging.Reply reply) {
        int tag2 = this.tag;
        Object target2 = this.target;

        switch (tag2) {
            case 17:
                {
                    io.flutter.plugins.webviewflutter.ProxyApiRegistrar client =
                            (io.flutter.plugins.webviewflutter.ProxyApiRegistrar) target2;
                    ArrayList arrayList = new ArrayList();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        // A null id stays null when passed to the lookup. A missing callback then
                        // fails requireNonNull, and that failure becomes an error reply.
                        Long l = number == null ? null : Long.valueOf(number.longValue());
                        WebChromeClient.CustomViewCallback customViewCallback =
                                (WebChromeClient.CustomViewCallback) client.instanceManager.getInstance(l);
                        Objects.requireNonNull(customViewCallback);
                        customViewCallback.onCustomViewHidden();
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            case 19:
                {
                    PlatformChannelHandler channelHandler = (PlatformChannelHandler) target2;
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
                    io.flutter.plugins.webviewflutter.ProxyApiRegistrar client =
                            (io.flutter.plugins.webviewflutter.ProxyApiRegistrar) target2;
                    ArrayList arrayList = new ArrayList();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String origin = (String) args.get(1);
                    // A null allow or retain fails when unboxed for invoke and is reported as an
                    // error reply.
                    Boolean allow = (Boolean) args.get(2);
                    Boolean retain = (Boolean) args.get(3);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        GeolocationPermissions.Callback callback =
                                (GeolocationPermissions.Callback)
                                client.instanceManager.getInstance(l);
                        Objects.requireNonNull(callback);
                        callback.invoke(origin, allow, retain);
                        arrayList.add(0, null);
                    } catch (Throwable th) {
                        arrayList = codec.MessageCodecs.wrapError(th);
                    }
                    reply.reply(arrayList);
                    break;
                }
            case 24:
                {
                    io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl owner =
                            (io.flutter.plugins.webviewflutter.InstanceManagerHostApiImpl) target2;
                    ArrayList arrayList = new ArrayList();
                    try {
                        Object obj = ((io.flutter.plugins.webviewflutter.WebViewFlutterPlugin) owner.plugin).instanceManager;
                        io.flutter.plugins.webviewflutter.InstanceManager instanceManager =
                                (io.flutter.plugins.webviewflutter.InstanceManager) obj;
                        // Four maps of the instance manager are cleared together.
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
            case 26:
                {
                    bridge.InstanceManagerHolder holder = (bridge.InstanceManagerHolder) target2;
                    ArrayList arrayList = new ArrayList();
                    Number number = (Number) ((ArrayList) message).get(0);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        io.flutter.plugins.webviewflutter.InstanceManager instanceManager =
                                (io.flutter.plugins.webviewflutter.InstanceManager) holder.manager;
                        Object instance = instanceManager.getInstance(l);
                        // Only instances of this type are destroyed before removal. Other
                        // instances are just dropped from the map.
                        if (instance instanceof io.flutter.plugins.webviewflutter.WebViewPlatformView) {
                            ((io.flutter.plugins.webviewflutter.WebViewPlatformView) instance).destroy();
                        }
                        // A null id fails here when unboxed and becomes an error reply.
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
            default:
                {
                    io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl holder = (io.flutter.plugins.webviewflutter.JavaScriptChannelHostApiImpl) target2;
                    ArrayList arrayList = new ArrayList();
                    ArrayList args = (ArrayList) message;
                    Number number = (Number) args.get(0);
                    String channelName = (String) args.get(1);
                    try {
                        Long l =
                                number == null ? null : Long.valueOf(number.longValue());
                        creation.ChannelCreator doUpdateVisitedHistory = (creation.ChannelCreator) holder.javaScriptChannelCreator;
                        io.flutter.plugins.webviewflutter.ProxyApiRegistrar client = (io.flutter.plugins.webviewflutter.ProxyApiRegistrar) holder.api;
                        Handler handler = (Handler) holder.platformThreadHandler;
                        doUpdateVisitedHistory.getClass();
                        io.flutter.plugins.webviewflutter.JavaScriptChannel javaScriptChannel =
                                new io.flutter.plugins.webviewflutter.JavaScriptChannel(client, channelName, handler);
                        ((io.flutter.plugins.webviewflutter.InstanceManager) holder.instanceManager).addDartCreatedInstance(l, javaScriptChannel);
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
        throw (T) thrown;
    }
}
