/*
 * Builds and parses the protobuf frames sent over the web socket. Each create method fills a
 * request or response sub-message from its arguments. It then wraps that sub-message in an outer
 * WebSocketMessage whose type tag says which sub-message is set, and hands the result to
 * ProtobufWebSocketMessage. The id is always written, and so is the status for responses; verb,
 * path, message, headers and body are written only when supplied, so absent ones keep protobuf
 * defaults. Parsing raw bytes goes the other way through the same wrapper class.
 */
package world.holla.lib.socket.impl;

import com.google.common.base.Optional;
import com.google.protobuf.ByteString;

import java.util.List;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.exception.InvalidMessageException;
import world.holla.lib.socket.IWebSocketMessage;
import world.holla.lib.socket.IWebSocketMessageFactory;
import world.holla.lib.util.StringUtil;

public class ProtobufWebSocketMessageFactory implements IWebSocketMessageFactory {

    @Override
    public IWebSocketMessage createResponseMessage(long id, int status, String message,
                                                   List<String> headers, Optional<byte[]> body) {
        SubProtocol.WebSocketResponseMessage.Builder builder = SubProtocol.WebSocketResponseMessage.newBuilder()
                .setId(id)
                .setStatus(status);
        // ByteString.copyFrom copies the array, so changing the caller's byte[] afterwards does
        // not alter the built message. Wrapping the body in BytesValue lets a receiver tell an
        // absent body from an empty one through hasBody.
        if (body.isPresent()) {
            builder.setBody(SubProtocol.BytesValue.newBuilder().setValue(ByteString.copyFrom(body.get())));
        }
        // A null header list is skipped, and an empty list adds nothing either.
        if (headers != null) {
            builder.addAllHeaders(headers);
        }
        // Null and empty messages are both left unset, so the receiver sees the field's default.
        if (StringUtil.isNotEmpty(message)) {
            builder.setMessage(message);
        }
        SubProtocol.WebSocketMessage msg = SubProtocol.WebSocketMessage.newBuilder()
                .setType(SubProtocol.WebSocketMessage.Type.RESPONSE)
                .setResponse(builder)
                .build();
        return new ProtobufWebSocketMessage(msg);
    }

    @Override
    public IWebSocketMessage createRequestMessage(long id, String verb, String path,
                                                  List<String> headers, Optional<byte[]> body) {
        SubProtocol.WebSocketRequestMessage.Builder builder = SubProtocol.WebSocketRequestMessage.newBuilder()
                .setId(id);
        // Verb and path follow the same rule: a null or empty string leaves the field unset.
        if (StringUtil.isNotEmpty(verb)) {
            builder.setVerb(verb);
        }
        if (StringUtil.isNotEmpty(path)) {
            builder.setPath(path);
        }
        if (body.isPresent()) {
            builder.setBody(SubProtocol.BytesValue.newBuilder().setValue(ByteString.copyFrom(body.get())));
        }
        if (headers != null) {
            builder.addAllHeaders(headers);
        }
        SubProtocol.WebSocketMessage msg = SubProtocol.WebSocketMessage.newBuilder()
                .setType(SubProtocol.WebSocketMessage.Type.REQUEST)
                .setRequest(builder)
                .build();
        return new ProtobufWebSocketMessage(msg);
    }

    @Override
    public IWebSocketMessage parseMessage(byte[] serialized) throws InvalidMessageException {
        // Decoding and its failure are left to the ProtobufWebSocketMessage byte-array
        // constructor, which can raise the declared InvalidMessageException.
        return new ProtobufWebSocketMessage(serialized);
    }
}
