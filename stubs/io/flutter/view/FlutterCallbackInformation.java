// Stand-in for the Flutter engine's FlutterCallbackInformation (engine, not served here).
package io.flutter.view;

/**
 * Where a Dart callback lives: its function name and the library that defines it.
 */
public final class FlutterCallbackInformation {
    public final String callbackName;
    public final String callbackLibraryPath;

    public FlutterCallbackInformation(String callbackName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackLibraryPath = callbackLibraryPath;
    }
}
