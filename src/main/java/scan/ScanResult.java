/*
 * Holds the barcodes that one scan found, keeping the list exactly as it was passed.
 */
package scan;

import java.util.List;

import scanning.ScannedBarcode;

/**
 * What one scan found.
 */
public final class ScanResult {
    public final List<ScannedBarcode> barcodes;

    public ScanResult(List<ScannedBarcode> barcodes) {
        this.barcodes = barcodes;
    }
}
