package listeners;

/**
 * The plugin part that registers a kind 17 client.
 */
public interface MessengerHolder {
}
