package core;

/**
 * A camera frame handed to an analyzer; closing it gives its buffer back to the camera.
 */
public class ImageFrame implements AutoCloseable {
    public boolean closed;

    @Override
    public void close() {
        closed = true;
    }
}
