/*
 * Reports whether a websocket requirement holds, and calls notifyChanged whenever the entry
 * reports a status or user change. The constructor registers its listener on the entry, so changes
 * before construction go unseen. Ping and failure events cause no notification.
 */
package world.holla.lib.requirement;

import world.holla.lib.model.User;
import world.holla.lib.socket.IWebSocketEntry;

public class WebSocketRequirementProvider extends RequirementProvider {
    private WebSocketRequirement requirement;
    private final IWebSocketEntry.StatusListener statusListener;

    public WebSocketRequirementProvider(IWebSocketEntry websocketEntry) {
        this.requirement = new WebSocketRequirement(websocketEntry);
        this.statusListener = new IWebSocketEntry.StatusListener() {
            @Override
            public void onStatusChanged(User user, int code, String cause, boolean remote) {
                notifyChanged();
            }

            @Override
            public void onUserChanged(User user) {
                notifyChanged();
            }

            @Override
            public void onPing(User user, long latency) {

            }

            @Override
            public void onFailure(User user, Exception ex) {

            }
        };
        websocketEntry.addStatusListener(this.statusListener);
    }

    /**
     * Delegates to the WebSocketRequirement built from the same entry.
     */
    public boolean isMet() {
        return requirement.isSatisfied();
    }
}
