/*
 * Acts as one adapter for many unrelated callback and factory interfaces, with the role picked
 * when the holder is built. Each constructor sets tagNumber and stores a payload of a type that
 * fits that role. Each interface method casts payload to the type it needs, so a method called on
 * a holder built for another role fails with ClassCastException. The roles include building a
 * capture use-case config, mapping cursor names to pointer icons, rebalancing rope byte strings on
 * a stack, wrapping a WebView provider factory, timing cascading-menu hovers, building scan
 * requests, resolving scan results, choosing a crypto provider and decoding binary messages. The
 * only per-instance state is the tag and payload pair, which the constructors set up front and the
 * methods then read.
 */
package app.dispatch;

import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.PointerIcon;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.UseCaseConfig;

import api.ApiFailure;

import boundary.ProxyUtil;

import core.CameraLog;
import camera.CaptureUseCase;

import channel.BinaryHandler;
import channel.BufferCodec;
import channel.JsonCodec;
import channel.Messenger;

import collection.IndexedMap;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.ByteString;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.RopeByteString;

import common.MenuHoverListener;
import common.RequestBuilder;
import common.WidgetCallback;

import config.TargetOptions;

import crypto.EngineCreator;
import crypto.EngineFactory;
import crypto.ProviderLookup;

import cursor.CursorController;
import cursor.CursorView;

import futures.FutureResultCallback;

import host.HostHandle;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import menu.CascadingPopup;
import menu.HoverTask;
import menu.MenuEntry;
import menu.MenuGroup;
import menu.ShownMenu;

import messaging.MessageChannel;

import model.OptionsHolder;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import plugin.MessageState;

import quirk.DeviceQuirk;
import quirk.QuirkRegistry;

import reply.ReplyHandle;

import request.ScanRequest;

import scan.ScanResult;

import scanner.ModelType;
import scanner.OptionsWrapper;
import scanner.RequestFactory;
import scanner.ScannerOptions;

import session.SessionHandle;

import support.ModuleSupport;

import tasks.ResultContinuation;
import tasks.SettableTask;

import view.RenderHostView;

import webkit.ProviderFactoryAdapter;

/**
 * Holder whose payload is a different object for each tagNumber.
 */
public final class TaggedHolder implements
        MenuHoverListener, WidgetCallback, FutureResultCallback, UseCaseConfig.Builder, ProviderFactoryAdapter,
        ResultContinuation, ProviderLookup, RequestFactory, BinaryHandler {

    /**
     * Shared holder slot; volatile, so a reference written on one thread is seen by reads on other
     * threads.
     */
    public static volatile TaggedHolder INSTANCE;

    /**
     * Selects the holder's role; toString reads it, and tag 23 there expects a String payload.
     */
    public int tagNumber;
    /**
     * Payload type follows the tag: 15 is an ArrayDeque, 7 a LinkedHashSet, 8 a
     * MutableOptionsBundle, 9 a HostHandle, 21 a MessageChannel, 17 an EngineCreator, 3 a
     * SessionHandle and 5 a DeviceQuirk.
     */
    public Object payload;

    /**
     * Tag 15 starts with an empty ArrayDeque, which is the stack that pushByteString casts payload
     * to.
     */
    public TaggedHolder() {
        this.tagNumber = 15;
        this.payload = new ArrayDeque<>();
    }

    /**
     * Builds the payload from the tag alone; tag 16 and any tag not listed get an empty HashMap,
     * and tag 8 leaves assignment to applyTargetConfig.
     */
    public TaggedHolder(int tagNumber) {
        this.tagNumber = tagNumber;
        if (tagNumber == 5) {
            this.payload = (DeviceQuirk) QuirkRegistry.INSTANCE.get(DeviceQuirk.class);
        } else if (tagNumber == 16) {
            this.payload = new HashMap<>();
        } else if (tagNumber == 7) {
            this.payload = new LinkedHashSet<>();
        } else if (tagNumber == 8) {
            applyTargetConfig(MutableOptionsBundle.create());
        } else {
            this.payload = new HashMap<>();
        }
    }

    /**
     * Stores the caller's payload as given, for roles whose payload cannot be made from the tag
     * alone.
     */
    public TaggedHolder(int tagNumber, Object payload) {
        this.tagNumber = tagNumber;
        this.payload = payload;
    }

    /**
     * Tag 8 path; applyTargetConfig throws IllegalArgumentException if the bundle already names a
     * target class other than CaptureUseCase.
     */
    public TaggedHolder(MutableOptionsBundle config) {
        this.tagNumber = 8;
        applyTargetConfig(config);
    }

    public TaggedHolder(HostHandle host) {
        this.tagNumber = 9;
        this.payload = host;
    }

    public TaggedHolder(Messenger messenger) {
        this.tagNumber = 21;
        // Key events travel on the "flutter/keyevent" channel and are encoded with the JSON codec.
        this.payload = new MessageChannel(messenger, "flutter/keyevent", JsonCodec.INSTANCE, null);
    }

    public TaggedHolder(EngineCreator creator) {
        // Uses tag 17, and getProviderInstance later casts payload back to EngineCreator.
        this(17, creator);
    }

    public TaggedHolder(SessionHandle session) {
        this.tagNumber = 3;
        this.payload = session;
    }

    /**
     * Stores the bundle as payload, then edits it in place: it checks and sets the target class,
     * adds a target name if none is stored, and sets the output kind.
     */
    private void applyTargetConfig(MutableOptionsBundle config) {
        this.payload = config;
        // Only the capture use case itself is accepted as target class.
        Class<?> targetClass = null;
        try {
            // retrieveOption throws IllegalArgumentException for an absent option, and the catch
            // turns that into null.
            targetClass = (Class<?>) config.retrieveOption(TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException e) {
            // Just leave it null if option is not stored in config.
        }
        if (targetClass != null && !targetClass.equals(CaptureUseCase.class)) {
            throw new IllegalArgumentException(
                    "Invalid target class configuration for " + this + ": " + targetClass);
        }
        // Written even when already present and equal, so the option always exists afterwards.
        config.insertOption(TargetOptions.TARGET_CLASS, CaptureUseCase.class);

        // Fill in a unique target name when none is stored.
        Object targetName = null;
        try {
            targetName = config.retrieveOption(TargetOptions.TARGET_NAME);
        } catch (IllegalArgumentException e) {
            // Just leave it null if option is not stored in config.
        }
        if (targetName == null) {
            // Produces the canonical class name, a dash and a random UUID, so two holders built
            // without a name get different names.
            String targetCanonicalName = CaptureUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            config.insertOption(TargetOptions.TARGET_NAME, targetCanonicalName);
        }

        // Written unconditionally, so it replaces any output kind the caller stored.
        config.insertOption(ImageOutputConfig.OPTION_OUTPUT_KIND, 2);
    }

    @Override
    public final void acceptVoid(Object o) {
        // Success carries no value; nothing to do.
    }

    @Override
    public final void onOpenFailed(Throwable throwable) {
        // The throwable is passed to the log call, so its stack trace is kept.
        CameraLog.e("ProcessingCaptureSession", "open session failed ", throwable);
        o_2.D(payload);
        throw null;
    }

    @Override
    public final Config getMutableConfig() {
        // Returns the same bundle held in payload, so edits made through it are seen by later
        // getUseCaseConfig calls.
        return (MutableOptionsBundle) payload;
    }

    @Override
    public final ImageCaptureConfig getUseCaseConfig() {
        // Builds the config from the options held at call time, so call it after all edits are
        // done.
        return new ImageCaptureConfig(OptionsBundle.from((MutableOptionsBundle) payload));
    }

    /**
     * Payload must be a CursorController. The name map is built on the first call and kept in the
     * static CursorController.cursorIds, so later calls only look names up. For example,
     * "resizeLeft" gives TYPE_HORIZONTAL_DOUBLE_ARROW.
     */
    public final void setPointerIconByName(String cursorKind) {
        CursorController controller = (CursorController) payload;
        CursorView cursorView = controller.view;
        IndexedMap cursorIds = CursorController.cursorIds;
        if (cursorIds == null) {
            IndexedMap ids = new IndexedMap();
            // Values are PointerIcon type constants, and several names share one icon, e.g. "move"
            // and "allScroll" both map to TYPE_ALL_SCROLL.
            ids.put("alias", PointerIcon.TYPE_ALIAS);
            ids.put("allScroll", PointerIcon.TYPE_ALL_SCROLL);
            ids.put("basic", PointerIcon.TYPE_ARROW);
            ids.put("cell", PointerIcon.TYPE_CELL);
            ids.put("click", PointerIcon.TYPE_HAND);
            ids.put("contextMenu", PointerIcon.TYPE_CONTEXT_MENU);
            ids.put("copy", PointerIcon.TYPE_COPY);
            ids.put("forbidden", PointerIcon.TYPE_NO_DROP);
            ids.put("grab", PointerIcon.TYPE_GRAB);
            ids.put("grabbing", PointerIcon.TYPE_GRABBING);
            ids.put("help", PointerIcon.TYPE_HELP);
            ids.put("move", PointerIcon.TYPE_ALL_SCROLL);
            ids.put("none", PointerIcon.TYPE_NULL);
            ids.put("noDrop", PointerIcon.TYPE_NO_DROP);
            ids.put("precise", PointerIcon.TYPE_CROSSHAIR);
            ids.put("text", PointerIcon.TYPE_TEXT);
            ids.put("resizeColumn", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            ids.put("resizeDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            ids.put("resizeDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            ids.put("resizeDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            ids.put("resizeLeft", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            ids.put("resizeLeftRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            ids.put("resizeRight", PointerIcon.TYPE_HORIZONTAL_DOUBLE_ARROW);
            ids.put("resizeRow", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            ids.put("resizeUp", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            ids.put("resizeUpDown", PointerIcon.TYPE_VERTICAL_DOUBLE_ARROW);
            ids.put("resizeUpLeft", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            ids.put("resizeUpRight", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            ids.put("resizeUpLeftDownRight", PointerIcon.TYPE_TOP_LEFT_DIAGONAL_DOUBLE_ARROW);
            ids.put("resizeUpRightDownLeft", PointerIcon.TYPE_TOP_RIGHT_DIAGONAL_DOUBLE_ARROW);
            ids.put("verticalText", PointerIcon.TYPE_VERTICAL_TEXT);
            ids.put("wait", PointerIcon.TYPE_WAIT);
            ids.put("zoomIn", PointerIcon.TYPE_ZOOM_IN);
            ids.put("zoomOut", PointerIcon.TYPE_ZOOM_OUT);
            CursorController.cursorIds = ids;
        }
        // Unknown cursor names fall back to the basic icon, TYPE_ARROW.
        int pointerType = CursorController.cursorIds.getOrDefault(cursorKind, PointerIcon.TYPE_ARROW);
        // The cast needs the cursor view to be a RenderHostView, whose Context getSystemIcon uses
        // to load the icon.
        cursorView.setPointerIcon(PointerIcon.getSystemIcon(
                ((RenderHostView) cursorView).getContext(), pointerType));
    }

    /**
     * Payload is the ArrayDeque rebalancing stack, with the earliest bytes at the bottom. A
     * balanced piece either goes straight on top or is first merged with any top entries too small
     * to stay beneath it. Any other rope is split and its halves are pushed in order.
     */
    public final void pushByteString(ByteString byteString) {
        if (byteString.isBalanced()) {
            ArrayDeque<ByteString> stack = (ArrayDeque<ByteString>) payload;
            // Converts the search result to the largest bin whose entry in
            // RopeByteString.minLengthByDepth does not exceed the length; for example, a return of -4 means insertion point 3, so bin 2.
            int depthBin = Arrays.binarySearch(RopeByteString.minLengthByDepth, byteString.size());
            if (depthBin < 0) {
                int insertionPoint = -(depthBin + 1);
                depthBin = insertionPoint - 1;
            }
            // This is the lower bound of the next bin up; a top entry shorter than this is too
            // small to sit under the new piece.
            int minLengthByDepth = RopeByteString.minLength(depthBin + 1);
            if (!stack.isEmpty() && stack.peek().size() < minLengthByDepth) {
                int binStart = RopeByteString.minLength(depthBin);
                ByteString newTree = stack.pop();
                // Popped entries go on the left because they hold earlier bytes, so the byte order
                // stays the same.
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    ByteString left = stack.pop();
                    newTree = new RopeByteString(left, newTree);
                }
                RopeByteString merged = new RopeByteString(newTree, byteString);
                while (!stack.isEmpty()) {
                    // The merged rope has grown, so its bin is found again from totalLength before
                    // the next entry is checked.
                    int depthBinForTotalLen = Arrays.binarySearch(RopeByteString.minLengthByDepth, merged.totalLength);
                    if (depthBinForTotalLen < 0) {
                        int insertionPoint = -(depthBinForTotalLen + 1);
                        depthBinForTotalLen = insertionPoint - 1;
                    }
                    int minLength = RopeByteString.minLength(depthBinForTotalLen + 1);
                    // Stops once the entry below is at least the bound for the merged length, so
                    // sizes grow toward the bottom of the stack.
                    if (stack.peek().size() >= minLength) {
                        break;
                    }
                    ByteString left2 = stack.pop();
                    merged = new RopeByteString(left2, merged);
                }
                stack.push(merged);
                return;
            }
            stack.push(byteString);
            return;
        }
        // Only leaves (isBalanced() true) are pushed; a RopeByteString is split, and any other type
        // is rejected.
        if (!(byteString instanceof RopeByteString)) {
            throw new IllegalArgumentException("Has a new type of ByteString been created? Found "
                    .concat(String.valueOf(byteString.getClass())));
        }
        RopeByteString rope = (RopeByteString) byteString;
        // The left half is pushed before the right half so the bytes stay in order.
        pushByteString(rope.left);
        pushByteString(rope.right);
    }

    @Override
    public final String[] getSupportedFeatures() {
        // Payload is the raw WebView provider factory; its feature list is returned as is.
        return ((WebViewProviderFactoryBoundaryInterface) payload).getSupportedFeatures();
    }

    @Override
    public final StaticsBoundaryInterface getStatics() {
        // ProxyUtil.wrap adapts the raw object returned by the factory to the named boundary
        // interface.
        return (StaticsBoundaryInterface) ProxyUtil.wrap(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) payload).getStatics());
    }

    @Override
    public final WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) ProxyUtil.wrap(WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) payload).getWebkitToCompatConverter());
    }

    @Override
    public final void scheduleNext(MenuGroup menu, MenuEntry item) {
        CascadingPopup popup = (CascadingPopup) payload;
        Handler handler = popup.handler;
        // A null token removes all callbacks and messages, not just those for this menu.
        handler.removeCallbacksAndMessages(null);
        int count = popup.shownMenus.size();
        int j = 0;
        while (true) {
            if (j >= count) {
                j = -1;
                break;
            }
            if (menu == popup.shownMenus.get(j).menu) {
                break;
            }
            j++;
        }
        if (j == -1) {
            return;
        }
        ShownMenu nextMenu = null;
        int nextIndex = j + 1;
        if (nextIndex < popup.shownMenus.size()) {
            nextMenu = popup.shownMenus.get(nextIndex);
        }
        HoverTask task = new HoverTask(this, nextMenu, item, menu, 0);
        long runAtMillis = SystemClock.uptimeMillis() + 200L;
        // Using the menu as token lets cancelPending remove just this task.
        popup.handler.postAtTime(task, menu, runAtMillis);
    }

    @Override
    public final ScanRequest buildRequest() {
        ScannerOptions options = (ScannerOptions) payload;
        RequestBuilder builder = new RequestBuilder();
        if (ModuleSupport.hasBundledModule()) {
            builder.type = ModelType.TYPE_THICK;
        } else {
            builder.type = ModelType.TYPE_THIN;
        }
        OptionsHolder optionsHolder = new OptionsHolder();
        optionsHolder.options = options;
        builder.wrapper = new OptionsWrapper(optionsHolder);
        return new ScanRequest(builder, 0);
    }

    @Override
    public final SettableTask resolveResult(Object o) {
        AtomicReference reference = (AtomicReference) payload;
        SettableTask resultTask;
        if (reference.get() != null) {
            ScanResult result = (ScanResult) reference.get();
            resultTask = new SettableTask();
            resultTask.complete(result);
        } else {
            ApiFailure failure = new ApiFailure(Status.RESULT_INTERNAL_ERROR);
            resultTask = new SettableTask();
            resultTask.fail(failure);
        }
        return resultTask;
    }

    @Override
    public final Object getProviderInstance(String hmacAlgorithm) throws GeneralSecurityException {
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        EngineFactory factory = EngineFactory.INSTANCE;
        ArrayList<Provider> providers = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Provider provider = Security.getProvider(providerNames[i]);
            if (provider != null) {
                providers.add(provider);
            }
        }

        Exception lastException = null;
        for (Provider provider : providers) {
            try {
                return ((EngineCreator) payload).create(hmacAlgorithm, provider);
            } catch (Exception e) {
                if (lastException == null) {
                    lastException = e;
                }
                // Ignore exception since we will try again with a different provider.
            }
        }
        throw new GeneralSecurityException("No good Provider found.", lastException);
    }

    @Override
    public final void cancelPending(MenuGroup menu, MenuItem menuItem) {
        ((CascadingPopup) payload).handler.removeCallbacksAndMessages(menu);
    }

    @Override
    public final String toString() {
        // A tag 23 payload is a String shown in angle brackets, for example "abc" becomes "<abc>";
        // other tags use the default Object form.
        switch (tagNumber) {
            case 23:
                return "<" + (String) payload + ">";
        }
        return super.toString();
    }

    @Override
    public final void onBufferReceived(ByteBuffer message, ReplyHandle reply) {
        MessageState state = (MessageState) payload;
        state.result = BufferCodec.decode(message);
        o_2.D(((MessageState) payload).pending);
    }
}
