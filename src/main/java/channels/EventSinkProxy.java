package channels;

import app.platform.PlatformChannelHandler;

import config.ChannelConfig;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sends a stream's events to Dart on the event channel, in its codec, while it is the channel's
 * active sink and has not ended.
 */
public final class EventSinkProxy {
    private final PlatformChannelHandler channelHandler;
    private boolean ended;

    public EventSinkProxy(PlatformChannelHandler channelHandler) {
        this.channelHandler = channelHandler;
    }

    public void success(Object event) {
        send(codec().encodeSuccessEnvelope(event), false);
    }

    public void error(String code, String message, Object details) {
        send(codec().encodeErrorEnvelope(code, message, details), false);
    }

    public void endOfStream() {
        send(null, true);
    }

    private MethodCodec codec() {
        return ((ChannelConfig) channelHandler.owner).codec;
    }

    private void send(ByteBuffer envelope, boolean end) {
        if (ended || ((AtomicReference) channelHandler.state).get() != this) {
            return;
        }
        ended = end;
        ChannelConfig channelConfig = (ChannelConfig) channelHandler.owner;
        channelConfig.messenger.send(channelConfig.name, envelope);
    }
}
