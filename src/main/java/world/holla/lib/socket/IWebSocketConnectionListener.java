/*
 * Callbacks through which IMWebSocketClient hands connection events and parsed request and
 * response messages to its owner.
 */
package world.holla.lib.socket;

import org.java_websocket.handshake.ServerHandshake;

public interface IWebSocketConnectionListener {
    void onOpen(ServerHandshake handshakeData);
    void onClose(int code, String reason, boolean remote);
    void onError(Exception ex);
    void onRequest(IWebSocketRequestMessage request);
    void onResponse(IWebSocketResponseMessage response);
}
