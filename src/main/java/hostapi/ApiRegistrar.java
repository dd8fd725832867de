package hostapi;

/**
 * Registers the WebView clients that Dart asks for.
 */
public final class ApiRegistrar {
}
