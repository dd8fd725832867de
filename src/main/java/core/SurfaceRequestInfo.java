package core;

import android.util.Size;

/**
 * The preview's request for a surface of a given size.
 */
public final class SurfaceRequestInfo {
    public final Size resolution;

    public SurfaceRequestInfo(Size resolution) {
        this.resolution = resolution;
    }
}
