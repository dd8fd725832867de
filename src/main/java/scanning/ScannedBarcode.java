package scanning;

/**
 * A barcode the scanner found: its format and the value it encodes.
 */
public final class ScannedBarcode {
    public final int format;
    public final String rawValue;

    public ScannedBarcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
    }
}
