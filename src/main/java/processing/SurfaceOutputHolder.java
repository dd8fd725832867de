package processing;

import concurrent.Completer;

/**
 * A processor's output surface; its close future is completed through the completer kept here.
 */
public final class SurfaceOutputHolder {
    public Completer closeCompleter;
}
