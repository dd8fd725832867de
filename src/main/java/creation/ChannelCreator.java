package creation;

/**
 * Makes the JavaScript channels that Dart asks for.
 */
public final class ChannelCreator {
}
