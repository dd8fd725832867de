package host;

/**
 * The host object a holder of tag 9 keeps.
 */
public interface HostHandle {
}
