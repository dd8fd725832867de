// Stand-in for the WebView plugin's Dart-side API of its WebView clients (WebView plugin, not served here).
package io.flutter.plugins.webviewflutter;

public final class ClientFlutterApi {
}
