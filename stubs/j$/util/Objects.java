// Stand-in for the desugaring library's java.util.Objects (Android build tools, not served here).
package j$.util;

public final class Objects {
    private Objects() {
    }

    public static <T> T requireNonNull(T object) {
        return java.util.Objects.requireNonNull(object);
    }
}
