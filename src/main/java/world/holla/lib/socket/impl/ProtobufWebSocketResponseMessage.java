/*
 * Wraps a decoded web-socket response frame, giving its id, its status code and its body decoded
 * as an Envelope; for responses built by the factory, the id is the one passed to
 * createResponseMessage.
 */
package world.holla.lib.socket.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import timber.log.Timber;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.socket.IWebSocketResponseMessage;

public class ProtobufWebSocketResponseMessage implements IWebSocketResponseMessage {
    private final SubProtocol.WebSocketResponseMessage response;

    public ProtobufWebSocketResponseMessage(SubProtocol.WebSocketResponseMessage response) {
        this.response = response;
    }

    @Override
    public SubProtocol.Envelope getBody() {
        if (response.hasBody()) {
            try {
                // Parsing happens anew on each call, with no cached Envelope.
                return SubProtocol.Envelope.parseFrom(response.getBody().getValue().toByteArray());
            } catch (InvalidProtocolBufferException e) {
                Timber.w("Failed to parse Envelope from response body");
            }
        }

        // As with requests, absent and malformed bodies both fall back to an empty Envelope
        // instead of null or an exception.
        return SubProtocol.Envelope.newBuilder().build();
    }

    @Override
    public long getRequestId() {
        return response.getId();
    }

    @Override
    public int getStatus() {
        return response.getStatus();
    }
}
