package session;

/**
 * The capture session a holder of tag 3 keeps.
 */
public interface SessionHandle {
}
