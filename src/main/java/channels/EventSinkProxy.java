package channels;

import app.platform.PlatformChannelHandler;

import config.ChannelConfig;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends a stream's events to Dart on the event channel, in its codec, while it is the channel's
 * active sink.
 */
public final class EventSinkProxy {
    private final PlatformChannelHandler channelHandler;

    public EventSinkProxy(PlatformChannelHandler channelHandler) {
        this.channelHandler = channelHandler;
    }

    public void success(Object event) {
        if (((AtomicReference) channelHandler.state).get() != this) {
            return;
        }
        ChannelConfig channelConfig = (ChannelConfig) channelHandler.owner;
        channelConfig.messenger.send(channelConfig.name, channelConfig.codec.encodeSuccessEnvelope(event));
    }
}
