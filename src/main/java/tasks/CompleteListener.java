package tasks;

/**
 * Hears a task end, whatever its outcome, and its cancellation.
 */
public interface CompleteListener {
    void onComplete(Task task);

    void onCanceled();
}
