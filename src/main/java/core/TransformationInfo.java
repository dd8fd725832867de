package core;

/**
 * The rotation the camera output needs.
 */
public final class TransformationInfo {
    public final int rotationDegrees;

    public TransformationInfo(int rotationDegrees) {
        this.rotationDegrees = rotationDegrees;
    }
}
