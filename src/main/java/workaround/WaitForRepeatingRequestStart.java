package workaround;

import concurrent.Completer;

/**
 * Waits until the repeating request has started; its future is completed through the completer
 * kept here.
 */
public final class WaitForRepeatingRequestStart {
    public Completer completer;
}
