package core;

/**
 * The preview use case.
 */
public final class PreviewUseCase {
    public static final PreviewDefaults DEFAULT_CONFIG = new PreviewDefaults();

    private PreviewUseCase() {}
}
