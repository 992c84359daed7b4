package world.holla.lib.requirement;

import world.holla.lib.socket.IWebSocketEntry;

/**
 * Met while the websocket is open.
 */
public class WebSocketRequirement {
    private final IWebSocketEntry webSocketEntry;

    public WebSocketRequirement(IWebSocketEntry webSocketEntry) {
        this.webSocketEntry = webSocketEntry;
    }

    public boolean isSatisfied() {
        return webSocketEntry.isOpen();
    }
}
