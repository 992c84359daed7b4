package world.holla.lib.socket;

/**
 * One frame of the socket: a request or a response, as getType() says.
 */
public interface IWebSocketMessage {
    enum Type {
        UNKNOWN, REQUEST_MESSAGE, RESPONSE_MESSAGE
    }

    Type getType();

    /** The request; only for REQUEST_MESSAGE. */
    IWebSocketRequestMessage getRequest();

    /** The response; only for RESPONSE_MESSAGE. */
    IWebSocketResponseMessage getResponse();

    /** The frame as sent over the socket. */
    byte[] toByteArray();
}
