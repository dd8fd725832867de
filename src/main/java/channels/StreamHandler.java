package channels;

/**
 * Starts and stops the stream of events an event channel sends to Dart.
 */
public interface StreamHandler {
    void onListen(EventSinkProxy events);

    void onCancel();
}
