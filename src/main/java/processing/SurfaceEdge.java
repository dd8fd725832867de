package processing;

/**
 * The stream between two processing nodes, with the transformation its consumer applies.
 */
public final class SurfaceEdge {
    public int rotationDegrees;
    public int targetRotation;

    /**
     * Sets the rotation and the target rotation; -1 leaves a value as it is.
     */
    public void updateTransformation(int rotationDegrees, int targetRotation) {
        if (rotationDegrees != -1) {
            this.rotationDegrees = rotationDegrees;
        }
        if (targetRotation != -1) {
            this.targetRotation = targetRotation;
        }
    }
}
