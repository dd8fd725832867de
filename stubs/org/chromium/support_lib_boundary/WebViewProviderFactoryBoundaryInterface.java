// Stand-in for the WebView support library's boundary interface to the WebView provider's factory (WebView provider, not served here).
package org.chromium.support_lib_boundary;

import java.lang.reflect.InvocationHandler;

/**
 * The provider hands its objects over as invocation handlers, for the caller to view through the
 * matching boundary interface.
 */
public interface WebViewProviderFactoryBoundaryInterface {
    String[] getSupportedFeatures();

    InvocationHandler getStatics();

    InvocationHandler getWebkitToCompatConverter();
}
