package camera;

/**
 * Picks which convergence check a capture-result waiter applies.
 */
public interface ResultChecker {
}
