package request;

import common.RequestBuilder;

import scanner.ModelType;
import scanner.OptionsWrapper;

/**
 * A request to the barcode scanner: which model, which options.
 */
public final class ScanRequest {
    public final ModelType type;
    public final OptionsWrapper wrapper;
    public final int flags;

    public ScanRequest(RequestBuilder builder, int flags) {
        this.type = builder.type;
        this.wrapper = builder.wrapper;
        this.flags = flags;
    }
}
