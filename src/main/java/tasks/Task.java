package tasks;

/**
 * The outcome of asynchronous work: a result, or the exception it failed with, once done.
 */
public abstract class Task {
    public boolean done;
    public Object result;
    public Exception exception;
}
