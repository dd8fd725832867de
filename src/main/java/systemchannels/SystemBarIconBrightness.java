/*
 * Maps the Brightness names Dart sends to two constants. parse scans them with equals and throws
 * NoSuchFieldException for any other string, null included. PlatformMethodHandler sets the
 * light-bar flag for DARK.
 */
package systemchannels;

/**
 * The Brightness values Dart sends, by their wire names.
 */
public enum SystemBarIconBrightness {
    LIGHT("Brightness.light"),
    DARK("Brightness.dark");

    private final String encodedName;

    SystemBarIconBrightness(String encodedName) {
        this.encodedName = encodedName;
    }

    public static SystemBarIconBrightness parse(String encodedName) throws NoSuchFieldException {
        for (SystemBarIconBrightness value : values()) {
            if (value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such Brightness: " + encodedName);
    }
}
