package config;

import app.platform.PlatformChannelHandler;

import channels.BinaryMessenger;
import channels.MethodCodec;
import channels.StreamHandler;

/**
 * An event channel: Dart listens and cancels with method calls, and events come back on the same
 * name.
 */
public final class ChannelConfig {
    public final BinaryMessenger messenger;
    public final String name;
    public final MethodCodec codec;

    public ChannelConfig(BinaryMessenger messenger, String name, MethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * A null handler unbinds the channel.
     */
    public void setStreamHandler(StreamHandler streamHandler) {
        messenger.setMessageHandler(name, streamHandler == null ? null : new PlatformChannelHandler(this, streamHandler));
    }
}
