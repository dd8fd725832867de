package processing;

import concurrent.Completer;

/**
 * A processing output's future, completed later through the completer kept here.
 */
public final class SettableOutputFuture {
    public Completer completer;
}
