package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Views an object that the WebView provider hands over as an invocation handler through one of the
 * boundary interfaces: each call on the view goes to the handler.
 */
public final class ProxyUtil {
    private ProxyUtil() {
    }

    /**
     * A null handler gives null.
     */
    public static <T> T wrap(Class<T> boundaryInterface, InvocationHandler handler) {
        if (handler == null) {
            return null;
        }
        return boundaryInterface.cast(Proxy.newProxyInstance(boundaryInterface.getClassLoader(),
                new Class<?>[]{boundaryInterface}, handler));
    }
}
