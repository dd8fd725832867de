package common;

import scanner.ModelType;
import scanner.OptionsWrapper;

/**
 * Collects the parts of a scan request.
 */
public final class RequestBuilder {
    public ModelType type;
    public OptionsWrapper wrapper;
}
