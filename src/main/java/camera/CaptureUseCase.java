package camera;

/**
 * The still-image capture use case, the only target class its config accepts.
 */
public final class CaptureUseCase {
}
