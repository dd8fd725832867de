/*
 * Feeds hand-built CameraX and ML Kit inputs to the project's callback classes and prints what
 * each does. A CaptureResultWaiter gets a searching and then a converged auto-exposure result, and
 * its future is checked against the second. CallbackDispatcher instances, each built with a tag
 * and a target, deliver a surface request, a 90-degree rotation to two surface edges, scanner
 * results and a task completion. TaggedHolder reads a capture config and a scanner request and
 * resolves an empty stored result.
 */
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;

import androidx.camera.core.impl.MutableOptionsBundle;

import app.dispatch.TaggedHolder;

import camera.CallbackDispatcher;
import camera.CaptureResultWaiter;

import config.TargetOptions;

import core.ImageFrame;
import core.SurfaceRequestInfo;
import core.TransformationInfo;

import io.flutter.plugins.webviewflutter.RoleCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import processing.OutConfig;
import processing.SurfaceEdge;

import scan.ScanResult;

import scanner.ScannerOptions;

import scanning.ScannedBarcode;

import tasks.SettableTask;

/**
 * Plays CameraX and ML Kit: delivers capture results, a surface request, a rotation and scanned
 * barcodes to the project's callbacks, and prints what they did.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraExample {
    /**
     * Auto-exposure mode is set ON because CapturePipeline.isConverged counts a result with the
     * mode off or missing as settled whatever its state, so ON lets the state decide.
     */
    private static TotalCaptureResult exposure(long timestamp, int state) {
        return TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.SENSOR_TIMESTAMP, timestamp)
                .set(CaptureResult.CONTROL_AE_MODE, CaptureResult.CONTROL_AE_MODE_ON)
                .set(CaptureResult.CONTROL_AE_STATE, state)
                .build();
    }

    @Test
    public void run() throws Exception {
        // CameraX: the repeating request's results reach a waiter for auto-exposure.
        CaptureResultWaiter waiter = new CaptureResultWaiter(1_000_000_000L, new RoleCallback(1, null));
        // SEARCHING is not a settled auto-exposure state, unlike CONVERGED below, so the two
        // results show the waiter before and after convergence.
        System.out.println("searching -> done: " + waiter.onCaptureResult(
                exposure(5_000_000_000L, CaptureResult.CONTROL_AE_STATE_SEARCHING)));
        // Its timestamp is 100 ms after the first, since sensor timestamps are in nanoseconds; the
        // identity check on future.get() shows whether the waiter handed back this very result
        // object.
        TotalCaptureResult converged = exposure(5_100_000_000L, CaptureResult.CONTROL_AE_STATE_CONVERGED);
        System.out.println("converged -> done: " + waiter.onCaptureResult(converged)
                + ", " + waiter.future + " gives the converged result: " + (waiter.future.get() == converged));

        // CameraX: the preview asks for a surface, and the output rotation changes to 90.
        new CallbackDispatcher(0, (core.SurfaceRequestHandler) request ->
                System.out.println("surface requested: " + request.resolution))
                .onSurfaceRequested(new SurfaceRequestInfo(new Size(1280, 720)));
        // LinkedHashMap keeps insertion order, so the two edges, which differ only in mirroring,
        // print in a fixed order after the rotation is applied.
        Map<OutConfig, SurfaceEdge> edges = new LinkedHashMap<>();
        edges.put(new OutConfig(0, false), new SurfaceEdge());
        edges.put(new OutConfig(0, true), new SurfaceEdge());
        new CallbackDispatcher(0, edges).applyRotation(new TransformationInfo(90));
        for (Map.Entry<OutConfig, SurfaceEdge> edge : edges.entrySet()) {
            System.out.println("edge mirrored=" + edge.getKey().mirroring + " rotation " + edge.getValue().rotationDegrees);
        }

        // CameraX: the capture use case's config is checked and filled in.
        MutableOptionsBundle config = (MutableOptionsBundle) new TaggedHolder(8).getMutableConfig();
        System.out.println("capture config: " + config.retrieveOption(TargetOptions.TARGET_CLASS).toString()
                + ", " + config.retrieveOption(TargetOptions.TARGET_NAME));

        // ML Kit: the scanner builds its request, finds two barcodes in a frame, then the task ends.
        System.out.println("scanner model: " + new TaggedHolder(0, new ScannerOptions(0)).buildRequest().type);
        CallbackDispatcher analyzer = new CallbackDispatcher(0,
                (analysis.AnalyzerCallback) barcodes -> System.out.println("analyzer got: " + barcodes));
        // Two barcodes arrive in one success call; the empty list below covers the no-barcode
        // case, for which AnalyzerCallback's contract allows null.
        analyzer.onSuccess(Arrays.asList(new ScannedBarcode(256, "https://example.org"), new ScannedBarcode(32, "4006381333931")));
        analyzer.onSuccess(Collections.emptyList());
        ImageFrame frame = new ImageFrame();
        SettableTask task = new SettableTask();
        // The task is already complete when the dispatcher sees it, and closed then shows whether
        // the frame was released on completion.
        task.complete(null);
        new CallbackDispatcher(0, frame).onComplete(task);
        System.out.println("frame closed: " + frame.closed);
        // Resolving with an empty AtomicReference covers the case of no stored scan result, and
        // the printout shows what that case leaves in the exception field.
        SettableTask none = new TaggedHolder(0, new AtomicReference<ScanResult>()).resolveResult(null);
        System.out.println("no stored result: " + none.exception);
    }
}
