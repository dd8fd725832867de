package tasks;

/**
 * A task completed by its owner.
 */
public final class SettableTask extends Task {
    public void complete(Object result) {
        this.result = result;
        this.done = true;
    }

    public void fail(Exception exception) {
        this.exception = exception;
        this.done = true;
    }
}
