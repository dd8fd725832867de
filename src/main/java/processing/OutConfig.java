package processing;

/**
 * One output of the surface processor: its own rotation and whether it is mirrored.
 */
public final class OutConfig {
    public final int rotationDegrees;
    public final boolean mirroring;

    public OutConfig(int rotationDegrees, boolean mirroring) {
        this.rotationDegrees = rotationDegrees;
        this.mirroring = mirroring;
    }
}
