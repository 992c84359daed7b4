package world.holla.lib.socket;

import world.holla.im.model.protobuf.SubProtocol;

/**
 * The response to a request this client sent; getRequestId() names that request.
 */
public interface IWebSocketResponseMessage {
    SubProtocol.Envelope getBody();

    long getRequestId();

    int getStatus();
}
