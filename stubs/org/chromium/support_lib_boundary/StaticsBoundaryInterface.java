// Stand-in for the WebView support library's boundary interface to the provider's static calls (WebView provider, not served here).
package org.chromium.support_lib_boundary;

public interface StaticsBoundaryInterface {
}
