package support;

/**
 * Tells which scanner modules the app carries.
 */
public final class ModuleSupport {
    /**
     * A class that only the bundled barcode module contains.
     */
    public static String bundledModuleClass =
            "com.google.android.gms.internal.mlkit_vision_barcode_bundled.RopeByteString";

    private ModuleSupport() {}

    /**
     * Whether the bundled barcode module is on the class path.
     */
    public static boolean hasBundledModule() {
        try {
            Class.forName(bundledModuleClass, false, ModuleSupport.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
