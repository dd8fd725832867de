package scanner;

/**
 * Barcode scanner options: the formats to look for.
 */
public final class ScannerOptions {
    public final int formats;

    public ScannerOptions(int formats) {
        this.formats = formats;
    }
}
