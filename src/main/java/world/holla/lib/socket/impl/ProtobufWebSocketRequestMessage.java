/*
 * Wraps a decoded web-socket request frame and exposes its id and its body decoded as an Envelope.
 */
package world.holla.lib.socket.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.socket.IWebSocketRequestMessage;

public class ProtobufWebSocketRequestMessage implements IWebSocketRequestMessage {
    private final SubProtocol.WebSocketRequestMessage request;

    public ProtobufWebSocketRequestMessage(SubProtocol.WebSocketRequestMessage request) {
        this.request = request;
    }

    @Override
    public SubProtocol.Envelope getBody() {
        if (request.hasBody()) {
            try {
                // The body bytes are parsed again on every call; nothing is cached.
                return SubProtocol.Envelope.parseFrom(request.getBody().getValue().toByteArray());
            } catch (InvalidProtocolBufferException e) {
                Timber.w("Failed to parse Envelope from request body");
            }
        }

        // A missing body and an unparsable one both yield an empty default Envelope. Callers never
        // get null, but they cannot tell the two cases apart except through the warning log.
        return SubProtocol.Envelope.newBuilder().build();
    }

    @Override
    public long getRequestId() {
        return request.getId();
    }
}
