/*
 * Tests CallbackDispatcher and CaptureResultWaiter on the camera side. A waiter fed capture
 * results completes its future with the first result whose chosen exposure or focus check has
 * settled, or with null once sensor time passes its timeout. A dispatcher built from a tag and a
 * target hands back or chains that target's future, turns barcode lists into maps, closes frames
 * after a failed task, rotates surface edges and forwards surface requests. Each test builds its
 * own objects, so no test depends on another's state, and the result helper builds every capture
 * result.
 */
package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Size;

import async.FutureHelpers;

import concurrent.FutureHandle;

import core.ImageFrame;
import core.SurfaceRequestInfo;
import core.TransformationInfo;

import io.flutter.plugins.webviewflutter.RoleCallback;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import processing.OutConfig;
import processing.SettableOutputFuture;
import processing.SurfaceEdge;
import processing.SurfaceOutputHolder;

import scanning.ScannedBarcode;

import tasks.SettableTask;

import workaround.WaitForRepeatingRequestStart;

@RunWith(RobolectricTestRunner.class)
public class CameraCallbacksTest {
    /**
     * Role values for RoleCallback that pick the waiter's check: the first test shows 1 selects
     * the exposure state and 0 selects the focus state.
     */
    private static final int EXPOSURE = 1;
    private static final int FOCUS = 0;

    /**
     * Both AE and AF are set to an active mode so that only the two state fields and the timestamp
     * vary between results. SENSOR_TIMESTAMP is in nanoseconds and is the clock the waiter's
     * timeout is measured on.
     */
    private static TotalCaptureResult result(long timestamp, int exposureState, int focusState) {
        return TotalCaptureResultBuilder.newBuilder()
                .set(CaptureResult.SENSOR_TIMESTAMP, timestamp)
                .set(CaptureResult.CONTROL_AE_MODE, CaptureResult.CONTROL_AE_MODE_ON)
                .set(CaptureResult.CONTROL_AE_STATE, exposureState)
                .set(CaptureResult.CONTROL_AF_MODE, CaptureResult.CONTROL_AF_MODE_AUTO)
                .set(CaptureResult.CONTROL_AF_STATE, focusState)
                .build();
    }

    @Test
    public void waiterCompletesWithFirstResultWhoseChosenCheckConverges() throws Exception {
        // Each result settles exactly one check: this one has exposure still searching but focus
        // locked, and the next has exposure converged but focus still scanning. So the exposure
        // waiter takes the second result and the focus waiter takes the first.
        TotalCaptureResult exposureSearching = result(1, CaptureResult.CONTROL_AE_STATE_SEARCHING,
                CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED);
        TotalCaptureResult exposureConverged = result(2, CaptureResult.CONTROL_AE_STATE_CONVERGED,
                CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN);

        CaptureResultWaiter exposure = new CaptureResultWaiter(0, new RoleCallback(EXPOSURE, null));
        assertEquals("FutureHandle[waitFor3AResult]", exposure.future.toString());
        // onCaptureResult returns false while the waiter keeps waiting and true on the result that
        // completes its future.
        assertFalse(exposure.onCaptureResult(exposureSearching));
        assertFalse(exposure.future.isDone());
        assertTrue(exposure.onCaptureResult(exposureConverged));
        assertSame(exposureConverged, exposure.future.get());

        CaptureResultWaiter focus = new CaptureResultWaiter(0, new RoleCallback(FOCUS, null));
        // The same two results are fed in the reverse order, because the focus waiter must skip
        // the one whose focus is still scanning.
        assertFalse(focus.onCaptureResult(exposureConverged));
        assertTrue(focus.onCaptureResult(exposureSearching));
        assertSame(exposureSearching, focus.future.get());
    }

    @Test
    public void waiterTimesOutOnSensorTimeUnlessOffAndTakesFirstResultWithoutChecker() throws Exception {
        int searching = CaptureResult.CONTROL_AE_STATE_SEARCHING;
        int scanning = CaptureResult.CONTROL_AF_STATE_ACTIVE_SCAN;
        // The timeout is 1_000_000_000 ns, or 1 s. The first result at 5.0 s starts the clock and
        // 6.0 s is exactly 1.0 s later, which does not trip it. At 6.2 s, 1.2 s has passed, so the
        // future completes with null instead of a result.
        CaptureResultWaiter timed = new CaptureResultWaiter(1_000_000_000L, new RoleCallback(EXPOSURE, null));
        assertFalse(timed.onCaptureResult(result(5_000_000_000L, searching, scanning)));
        assertFalse(timed.onCaptureResult(result(6_000_000_000L, searching, scanning)));
        assertTrue(timed.onCaptureResult(result(6_200_000_000L, searching, scanning)));
        assertTrue(timed.future.isDone());
        assertNull(timed.future.get());

        // A timeout of 0 disables timing: 895 s of sensor time pass and the future stays open,
        // because neither check ever settles.
        CaptureResultWaiter untimed = new CaptureResultWaiter(0, new RoleCallback(FOCUS, null));
        assertFalse(untimed.onCaptureResult(result(5_000_000_000L, searching, scanning)));
        assertFalse(untimed.onCaptureResult(result(900_000_000_000L, searching, scanning)));
        assertFalse(untimed.future.isDone());

        TotalCaptureResult first = result(1, searching, scanning);
        // With no checker, the very first result completes the future.
        CaptureResultWaiter unchecked = new CaptureResultWaiter(0, null);
        assertTrue(unchecked.onCaptureResult(first));
        assertSame(first, unchecked.future.get());
    }

    @Test
    public void attachCompleterKeepsOrHandsOnTheCompleter() throws Exception {
        ArrayDeque<Runnable> sessionQueue = new ArrayDeque<>();
        // CaptureControl posts its work through the executor it is given. A queue is used here so
        // the test decides when that work runs.
        CaptureControl control = new CaptureControl(sessionQueue::add);
        FutureHandle update = FutureHelpers.getFuture(new CallbackDispatcher(0, control));
        assertFalse(update.isDone());
        // Tag 0 leaves the future pending until the one queued session task runs and counts a
        // session config update.
        sessionQueue.poll().run();
        assertEquals(1, control.sessionConfigUpdates);
        assertTrue(update.isDone());

        WaitForRepeatingRequestStart start = new WaitForRepeatingRequestStart();
        // With tag 5, the dispatcher's future is driven by the workaround's completer, so setting
        // that completer completes the returned future.
        FutureHandle started = FutureHelpers.getFuture(new CallbackDispatcher(5, start));
        start.completer.set("started");
        assertEquals("started", started.get());

        FutureHandle source = new FutureHandle();
        FutureHandle chained = FutureHelpers.getFuture(new CallbackDispatcher(7, source));
        // With tag 7, the returned future only follows the source: cancelling it leaves the source
        // running, so a second chain still receives the value.
        chained.cancel(false);
        assertFalse(source.isCancelled());
        FutureHandle chainedAgain = FutureHelpers.getFuture(new CallbackDispatcher(7, source));
        source.complete("value");
        assertEquals("value", chainedAgain.get());

        SettableOutputFuture output = new SettableOutputFuture();
        FutureHandle settable = FutureHelpers.getFuture(new CallbackDispatcher(8, output));
        output.completer.set(3);
        assertEquals(3, settable.get());

        SurfaceOutputHolder surface = new SurfaceOutputHolder();
        // With tag 9, the future tracks the surface's close completer, and its name in toString
        // comes from that target.
        FutureHandle closed = FutureHelpers.getFuture(new CallbackDispatcher(9, surface));
        surface.closeCompleter.set(null);
        assertTrue(closed.isDone());
        assertEquals("FutureHandle[SurfaceOutputImpl close future complete]", closed.toString());
    }

    @Test
    public void cameraCallbacksMapBarcodesCloseFramesRotateEdgesAndForwardRequests() {
        List<List> delivered = new ArrayList<>();
        // With tag 0 and an analyzer callback, onSuccess turns each ScannedBarcode into a map with
        // rawValue and format keys. An empty list is delivered as null, as the check on
        // delivered.get(1) shows.
        CallbackDispatcher analyzer = new CallbackDispatcher(0, (analysis.AnalyzerCallback) delivered::add);
        analyzer.onSuccess(Arrays.asList(new ScannedBarcode(256, "hello"), new ScannedBarcode(32, "4006381333931")));
        analyzer.onSuccess(new ArrayList<>());
        assertEquals(2, delivered.get(0).size());
        Map first = (Map) delivered.get(0).get(0);
        assertEquals("hello", first.get("rawValue"));
        assertEquals(256, first.get("format"));
        assertEquals("4006381333931", ((Map) delivered.get(0).get(1)).get("rawValue"));
        assertNull(delivered.get(1));

        ImageFrame frame = new ImageFrame();
        SettableTask failed = new SettableTask();
        failed.fail(new IllegalStateException("scan failed"));
        // onComplete closes the frame even when the task failed.
        new CallbackDispatcher(0, frame).onComplete(failed);
        assertTrue(frame.closed);

        // LinkedHashMap keeps the three configs in insertion order.
        Map<OutConfig, SurfaceEdge> edges = new LinkedHashMap<>();
        SurfaceEdge plain = new SurfaceEdge();
        SurfaceEdge mirrored = new SurfaceEdge();
        SurfaceEdge aligned = new SurfaceEdge();
        edges.put(new OutConfig(90, false), plain);
        edges.put(new OutConfig(90, true), mirrored);
        edges.put(new OutConfig(180, false), aligned);
        aligned.targetRotation = 3;
        // The expected degrees match the transformation's 180 against each config's rotation,
        // reversed for the mirrored one: 180 − 90 = 90, then 90 − 180 = −90, shown as 270, then
        // 180 − 180 = 0. The preset targetRotation of 3 is left unchanged.
        new CallbackDispatcher(0, edges).applyRotation(new TransformationInfo(180));
        assertEquals(90, plain.rotationDegrees);
        assertEquals(270, mirrored.rotationDegrees);
        assertEquals(0, aligned.rotationDegrees);
        assertEquals(3, aligned.targetRotation);

        List<SurfaceRequestInfo> requests = new ArrayList<>();
        SurfaceRequestInfo request = new SurfaceRequestInfo(new Size(640, 480));
        // The request reaches the handler as the same object, not as a copy.
        new CallbackDispatcher(0, (core.SurfaceRequestHandler) requests::add).onSurfaceRequested(request);
        assertSame(request, requests.get(0));
    }
}
