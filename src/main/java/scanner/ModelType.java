package scanner;

/**
 * The scanner model: thick is bundled with the app, thin is downloaded.
 */
public enum ModelType {
    TYPE_THICK,
    TYPE_THIN
}
