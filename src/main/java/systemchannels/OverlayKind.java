/*
 * Maps the overlay names Dart sends to enum constants. parse compares each constant's wire name
 * with equals and throws NoSuchFieldException for any other string, null included.
 */
package systemchannels;

/**
 * The SystemUiOverlay values Dart sends, by their wire names.
 */
public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"),
    BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    private final String encodedName;

    OverlayKind(String encodedName) {
        this.encodedName = encodedName;
    }

    public static OverlayKind parse(String encodedName) throws NoSuchFieldException {
        for (OverlayKind value : values()) {
            if (value.encodedName.equals(encodedName)) {
                return value;
            }
        }
        throw new NoSuchFieldException("No such SystemUiOverlay: " + encodedName);
    }
}
