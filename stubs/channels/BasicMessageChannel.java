// Stand-in for the Flutter engine's BasicMessageChannel: no Dart side listens here, so a message sent
// gets no reply.
package channels;

import codec.MessageCodec;

import io.flutter.plugin.common.BinaryMessenger;

public final class BasicMessageChannel {
    /** The reply to a message. */
    public interface Reply {
        void reply(Object message);
    }

    public final BinaryMessenger messenger;
    public final String name;
    public final MessageCodec codec;

    public BasicMessageChannel(BinaryMessenger messenger, String name, MessageCodec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void send(Object message, Reply reply) {
    }
}
