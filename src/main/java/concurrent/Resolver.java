package concurrent;

/**
 * Takes a new future's completer, keeps it or hands it on, and names the future.
 */
public interface Resolver {
    Object attachCompleter(Completer completer) throws Exception;
}
