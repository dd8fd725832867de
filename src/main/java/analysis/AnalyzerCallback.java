package analysis;

import java.util.List;

/**
 * Receives the barcodes found in one frame, as maps, or null when there are none.
 */
public interface AnalyzerCallback {
    void invoke(List barcodes);
}
