package channels;

import channel.Messenger;

/**
 * The messenger that system channels and the key handlers are built on.
 */
public interface BinaryMessenger extends Messenger {
}
