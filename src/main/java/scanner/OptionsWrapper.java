package scanner;

import model.OptionsHolder;

/**
 * Carries the scanner options inside a request.
 */
public final class OptionsWrapper {
    public final OptionsHolder holder;

    public OptionsWrapper(OptionsHolder holder) {
        this.holder = holder;
    }
}
