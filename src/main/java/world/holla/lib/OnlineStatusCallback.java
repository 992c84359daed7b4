/*
 * Receives presence data: either a set of online ids or one status change.
 */
package world.holla.lib;

import world.holla.lib.model.OnlineChange;
import world.holla.lib.model.OnlineIds;

public interface OnlineStatusCallback {

    public void onOnlineIds(OnlineIds onlineIds);

    public void onOnlineChanged(OnlineChange onlineChange);
}
