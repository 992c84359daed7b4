package world.holla.lib.socket.impl;

import com.google.protobuf.InvalidProtocolBufferException;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.exception.InvalidMessageException;
import world.holla.lib.socket.IWebSocketMessage;
import world.holla.lib.socket.IWebSocketRequestMessage;
import world.holla.lib.socket.IWebSocketResponseMessage;

/**
 * A socket frame backed by a SubProtocol.WebSocketMessage.
 */
public class ProtobufWebSocketMessage implements IWebSocketMessage {
    private final SubProtocol.WebSocketMessage message;

    public ProtobufWebSocketMessage(SubProtocol.WebSocketMessage message) {
        this.message = message;
    }

    /**
     * Parses a received frame. A frame that is not a WebSocketMessage, or that says request or
     * response without carrying one, is invalid.
     */
    public ProtobufWebSocketMessage(byte[] serialized) throws InvalidMessageException {
        try {
            this.message = SubProtocol.WebSocketMessage.parseFrom(serialized);
        } catch (InvalidProtocolBufferException e) {
            throw new InvalidMessageException("Not a WebSocketMessage", e);
        }
        if (message.getType() == SubProtocol.WebSocketMessage.Type.REQUEST && !message.hasRequest()) {
            throw new InvalidMessageException("Request message without request");
        }
        if (message.getType() == SubProtocol.WebSocketMessage.Type.RESPONSE && !message.hasResponse()) {
            throw new InvalidMessageException("Response message without response");
        }
    }

    @Override
    public Type getType() {
        switch (message.getType()) {
            case REQUEST:
                return Type.REQUEST_MESSAGE;
            case RESPONSE:
                return Type.RESPONSE_MESSAGE;
            default:
                return Type.UNKNOWN;
        }
    }

    @Override
    public IWebSocketRequestMessage getRequest() {
        return new ProtobufWebSocketRequestMessage(message.getRequest());
    }

    @Override
    public IWebSocketResponseMessage getResponse() {
        return new ProtobufWebSocketResponseMessage(message.getResponse());
    }

    @Override
    public byte[] toByteArray() {
        return message.toByteArray();
    }
}
