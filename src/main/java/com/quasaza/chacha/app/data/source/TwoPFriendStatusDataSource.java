/*
 * Delivers two lists of TwoPFriendStatus, the type GetTwoPFriendStatusResponse builds, one general
 * and one for recent entries, each through its own callback.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TwoPFriendStatus;

import java.util.List;

public interface TwoPFriendStatusDataSource extends BaseDataSource{
    void getFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> callback);
    void getRecentFriendListStatus(OldUser user, GetDataSourceCallback<List<TwoPFriendStatus>> callback);

}
