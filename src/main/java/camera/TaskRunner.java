/*
 * Runs one of several deferred actions chosen by the tag, using a target and two arguments
 * captured at construction; the constructor takes the tag last. The actions register a capture
 * callback with its executor, forward a surface-prepared event, choose between two runnables by a
 * node's released flag, and delegate output handling. Others finish view transitions and fragment
 * effects, compute transition bounds, or synthesize a key event.
 */
package camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class TaskRunner implements Runnable {

    public final int tag;
    public final Object target;
    public final Object argument1;
    public final Object argument2;

    public TaskRunner(Object target, Object argument1, Object argument2, int tag) {
        this.tag = tag;
        this.target = target;
        this.argument1 = argument1;
        this.argument2 = argument2;
    }

    @Override
    public final void run() {
        int tag = this.tag;
        Object target = this.target;
        Object argument1 = this.argument1;
        Object argument2 = this.argument2;

        // Unlisted tags, including 2 and anything above 8, fall to the key-event branch, which
        // casts target to KeyEventSynthesizer.
        switch (tag) {
            case 0:
                {
                    CaptureControl control = (CaptureControl) target;
                    Executor executor = (Executor) argument1;
                    androidx.camera.core.impl.i_2 callback = (androidx.camera.core.impl.i_2) argument2;
                    // The callback goes into both the set and the executor map under the same
                    // object, so each registered callback has an executor to run on.
                    CallbackRegistry registry = control.callbackRegistry;
                    ((Set) registry.callbacks).add(callback);
                    ((Map) registry.executors).put(callback, executor);
                    break;
                }
            case 1:
                compat.StateCallbackWrapper wrapper = (compat.StateCallbackWrapper) target;
                CameraCaptureSession cameraCaptureSession = (CameraCaptureSession) argument1;
                Surface surface = (Surface) argument2;
                compat.SessionCallbacks.onSurfacePrepared(
                        wrapper.callback, cameraCaptureSession, surface);
                break;
            case 3:
                processing.ProcessingNode node = (processing.ProcessingNode) target;
                Runnable primary = (Runnable) argument1;
                Runnable secondary = (Runnable) argument2;
                // A released node runs primary, otherwise secondary runs; exactly one of the two
                // runs, on the current thread.
                if (node.released) {
                    primary.run();
                } else {
                    secondary.run();
                }
                break;
            case 4:
                androidx.camera.core.impl.o_2.D(((limits.ValueHolder) target).value);
                throw null;
            case 5:
                ((support.CropRegionZoomImpl) target)
                        .onOutputReady(
                                (processing.SurfaceEdge) argument1,
                                (Map.Entry) argument2);
                break;
            case 6:
                ViewGroup viewGroup = (ViewGroup) target;
                View view = (View) argument1;
                fragment.AnimationEffect effect = (fragment.AnimationEffect) argument2;
                checks.NullChecks.checkParameter(viewGroup, "$container");
                checks.NullChecks.checkParameter(effect, "this$0");
                // The transition on the container is ended before the effect is reported complete
                // to its operation.
                viewGroup.endViewTransition(view);
                ((fragment.EffectOperation) effect.info.operation).completeEffect(effect);
                break;
            case 7:
                fragment.EffectOperation inOperation = (fragment.EffectOperation) target;
                fragment.EffectOperation outOperation = (fragment.EffectOperation) argument1;
                fragment.TransitionEffect transitionEffect = (fragment.TransitionEffect) argument2;
                checks.NullChecks.checkParameter(transitionEffect, "this$0");
                fragment.FragmentNode inFragment = inOperation.fragment;
                fragment.FragmentNode outFragment = outOperation.fragment;
                fragment.TransitionImpl transitionImpl = fragment.TransitionSupport.PLATFORM_IMPL;
                checks.NullChecks.checkParameter(inFragment, "inFragment");
                checks.NullChecks.checkParameter(outFragment, "outFragment");
                checks.NullChecks.checkParameter(transitionEffect.sharedElements, "sharedElements");
                break;
            case 8:
                fragment.TransitionHelper helper = (fragment.TransitionHelper) target;
                View targetView = (View) argument1;
                Rect rect = (Rect) argument2;
                checks.NullChecks.checkParameter(helper, "$impl");
                checks.NullChecks.checkParameter(rect, "$lastInEpicenterRect");
                // computeBounds receives the view and the rect captured when this task was
                // created.
                fragment.TransitionHelper.computeBounds(targetView, rect);
                break;
            default:
                input.KeyEventSynthesizer synthesizer = (input.KeyEventSynthesizer) target;
                util.KeyPair keys = (util.KeyPair) argument1;
                KeyEvent keyEvent = (KeyEvent) argument2;
                synthesizer.getClass();
                // Passes false, both key codes from the pair and the original event's time, so the
                // synthesized event carries the source event's timestamp.
                synthesizer.synthesizeEvent(false, keys.physicalKey, keys.logicalKey, keyEvent.getEventTime());
        }
    }
}
