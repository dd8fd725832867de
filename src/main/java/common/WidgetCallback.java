package common;

/**
 * Marks a callback that a widget library calls.
 */
public interface WidgetCallback {
}
