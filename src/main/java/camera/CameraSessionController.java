/*
 * Holds six untyped fields whose meaning depends on which of three constructors built the
 * instance. The string constructor stores library, snapshot and asset paths with defaults. The
 * zoom constructor builds a zoom control, its initial state and a LiveData of zoom snapshots, then
 * registers a result listener with the capture control. The session constructor stores pipeline
 * parts and decides from quirks whether the quirk-aware session is needed. submitRequest and
 * postState need the zoom layout and createPipeline the session layout, since each casts the
 * fields accordingly.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Range;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class CameraSessionController {

    public final Object executor;
    public final Object scheduler;
    public final Object captureCallbacks;
    public final Object streamQuirks;
    public final Object cameraState;
    public final Object captureCallback;
    /**
     * In the session layout, true when any checked quirk needs the quirk-aware session. In the
     * zoom layout it gates submitRequest and starts false. In the path layout it holds the
     * debug-build flag.
     */
    public boolean active;

    public CameraSessionController(
            String libraryPath,
            String vmSnapshotPath,
            String appSnapshotPath,
            String assetPath,
            String aotPath,
            String appName,
            boolean isDebugBuild) {
        // Each path falls back to a fixed default when null; appName is stored as given, even when
        // null.
        this.executor = libraryPath != null ? libraryPath : "libapp.so";
        this.scheduler = vmSnapshotPath != null ? vmSnapshotPath : "vm_snapshot_data";
        this.captureCallbacks = appSnapshotPath != null ? appSnapshotPath : "isolate_snapshot_data";
        this.streamQuirks = assetPath != null ? assetPath : "flutter_assets";
        this.captureCallback = appName;
        this.cameraState = aotPath != null ? aotPath : "";
        this.active = isDebugBuild;
    }

    public CameraSessionController(
            final CaptureControl appLifecycleListeners,
            final compat.CharacteristicsCompat characteristics,
            final threads.CameraExecutor cameraStateRegistry) {
        // Starts inactive, so submitRequest rejects every request until active is set to true
        // elsewhere.
        this.active = false;
        this.captureCallback = new ZoomResultListener(this);
        this.scheduler = appLifecycleListeners;
        this.executor = cameraStateRegistry;
        ZoomImpl zoomControl = createZoomControl(characteristics);
        this.cameraState = zoomControl;
        ZoomStateValue initialState = new ZoomStateValue(zoomControl.getMaxZoom(), zoomControl.getMinZoom());
        // The state is reset before its first snapshot is taken, and that snapshot seeds the
        // LiveData so observers have a value immediately.
        initialState.reset();
        this.captureCallbacks = initialState;
        this.streamQuirks = new androidx.lifecycle.MutableLiveData(zoomstate.ZoomStateSnapshot.of(initialState));
        appLifecycleListeners.addResultListener((CaptureResultListener) this.captureCallback);
    }

    public CameraSessionController(
            Handler resampling64Engine,
            quirkset.QuirkSet updateMetadata,
            quirkset.QuirkSet updateCameraState,
            SessionRepository navigationPriorityEngine,
            threads.CameraExecutor cameraStateRegistry,
            threads.HandlerScheduledExecutor scheduledExecutorService) {
        this.executor = cameraStateRegistry;
        this.scheduler = scheduledExecutorService;
        this.captureCallbacks = resampling64Engine;
        this.streamQuirks = navigationPriorityEngine;
        this.cameraState = updateMetadata;
        this.captureCallback = updateCameraState;

        // Checks run in order and stop at the first match: first the device session quirk, then
        // two camera quirks, then whether WaitForRepeatingRequestStart reports itself required,
        // and finally whether a SessionResetQuirk is present.
        boolean isCameraActive = false;
        if (updateCameraState.contains(quirk.DeviceSessionQuirk.class)) {
            isCameraActive = true;
        } else if (updateMetadata.contains(quirk.CameraSessionQuirk.class)) {
            isCameraActive = true;
        } else if (updateMetadata.contains(quirk.CameraSurfaceQuirk.class)) {
            isCameraActive = true;
        } else {
            workaround.WaitForRepeatingRequestStart hasBadWbParams =
                    new workaround.WaitForRepeatingRequestStart(updateMetadata);
            if (hasBadWbParams.required) {
                isCameraActive = true;
            } else {
                quirk.SessionResetQuirk invertedQuirk = (quirk.SessionResetQuirk)
                        updateCameraState.get(quirk.SessionResetQuirk.class);
                isCameraActive = invertedQuirk != null;
            }
        }
        this.active = isCameraActive;
    }

    /**
     * On API 30 and later, a non-null zoom ratio range selects the ratio-based implementation. On
     * older releases, when the range is missing, or when reading it raises an AssertionError
     * (logged as a warning), the crop-region implementation is used instead.
     */
    public static ZoomImpl createZoomControl(compat.CharacteristicsCompat characteristics) {
        if (Build.VERSION.SDK_INT >= 30) {
            Range<Float> zoomRange = null;
            try {
                zoomRange =
                        (Range<Float>) characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                core.CameraLog.warn("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
            }
            if (zoomRange != null) {
                return new RatioZoomImpl(characteristics);
            }
        }
        // The crop region and completer start null; only the characteristics are set here.
        support.CropRegionZoomImpl cropZoom = new support.CropRegionZoomImpl();
        cropZoom.cropRegion = null;
        cropZoom.zoomCompleter = null;
        cropZoom.characteristics = characteristics;
        return cropZoom;
    }

    /**
     * When inactive, the shared zoom state is reset, the reset snapshot is published, and the
     * completer fails with "Camera is not active.", so nothing reaches the zoom control. When
     * active, the requested state is published before the ratio is applied, and then the session
     * configuration is updated.
     */
    public final void submitRequest(core.ZoomInfo importComparisons, concurrent.Completer permHints) {
        if (!this.active) {
            zoomstate.ZoomStateSnapshot newState;
            ZoomStateValue expectedUndefinedFd = (ZoomStateValue) this.captureCallbacks;
            // Holding the state's monitor keeps the reset and the snapshot together against any
            // other code that synchronizes on the same object.
            synchronized (expectedUndefinedFd) {
                expectedUndefinedFd.reset();
                newState = zoomstate.ZoomStateSnapshot.of(expectedUndefinedFd);
            }
            postState(newState);
            permHints.setException(new androidx.camera.core.impl.s_2("Camera is not active."));
            return;
        }

        postState(importComparisons);
        ((ZoomImpl) this.cameraState).setZoomRatio(importComparisons.getZoomRatio(), permHints);
        ((CaptureControl) this.scheduler).updateSessionConfig();
    }

    /**
     * Builds the quirk-aware session when active is true and the plain session otherwise, then
     * wraps it in a SessionOpener with tag 4.
     */
    public final opener.SessionOpener createPipeline() {
        CaptureSessionBase pipeline;
        if (this.active) {
            pipeline = new QuirkAwareCaptureSession(
                    (Handler) this.captureCallbacks,
                    (quirkset.QuirkSet) this.cameraState,
                    (quirkset.QuirkSet) this.captureCallback,
                    (SessionRepository) this.streamQuirks,
                    (Executor) this.executor,
                    (ScheduledExecutorService) this.scheduler);
        } else {
            pipeline = new CaptureSessionBase(
                    (SessionRepository) this.streamQuirks,
                    (Executor) this.executor,
                    (ScheduledExecutorService) this.scheduler,
                    (Handler) this.captureCallbacks);
        }
        return new opener.SessionOpener(4, pipeline);
    }

    /**
     * LiveData.setValue must run on the main thread, so other threads use postValue, which hands
     * the value to the main thread later. Several quick posts from a background thread may
     * collapse into the last one.
     */
    public final void postState(core.ZoomInfo state) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ((androidx.lifecycle.MutableLiveData) this.streamQuirks).setValue(state);
        } else {
            ((androidx.lifecycle.MutableLiveData) this.streamQuirks).postValue(state);
        }
    }
}
