package scanner;

import request.ScanRequest;

/**
 * Builds the request the barcode scanner runs.
 */
public interface RequestFactory {
    ScanRequest buildRequest();
}
