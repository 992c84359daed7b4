package world.holla.lib.socket;

import world.holla.im.model.protobuf.SubProtocol;

/**
 * A request received over the socket. The server expects a response carrying the same id.
 */
public interface IWebSocketRequestMessage {
    SubProtocol.Envelope getBody();

    long getRequestId();
}
