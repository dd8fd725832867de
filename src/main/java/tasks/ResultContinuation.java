package tasks;

/**
 * Turns a task's result into the next task.
 */
public interface ResultContinuation {
    SettableTask resolveResult(Object result);
}
