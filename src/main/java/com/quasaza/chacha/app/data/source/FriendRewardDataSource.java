/*
 * Delivers the InviteReward for a given OldUser through a callback; no way to write it is
 * declared.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.InviteReward;
import com.quasaza.chacha.app.data.OldUser;

public interface FriendRewardDataSource extends BaseDataSource {
    void getInviteReward(OldUser user, GetDataSourceCallback<InviteReward> callback);
}
