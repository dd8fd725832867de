package core;

/**
 * The preview use case's default config.
 */
public final class PreviewDefaults {
}
