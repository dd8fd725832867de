package core;

/**
 * Provides a surface when the preview asks for one.
 */
public interface SurfaceRequestHandler {
    void onSurfaceRequested(SurfaceRequestInfo request);
}
