/*
 * Contract for creating camera capture sessions, each returned as a pending future, and for
 * stopping them with a boolean outcome.
 */
package camera;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.List;

public interface CameraSessionFactory {

    future.PendingFuture createCaptureSession(ArrayList arrayList);

    future.PendingFuture createSessionFor(CameraDevice cameraDevice, params.SessionConfigCompat sessionConfig, List list);

    boolean stop();
}
