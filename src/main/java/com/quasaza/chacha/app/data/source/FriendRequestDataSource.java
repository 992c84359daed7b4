/*
 * Declares storage for an OldUser's friend requests: fetch one by uid or all of them, store one or
 * many, remove one by uid, and set the read status, which takes no request argument. Removal and
 * the read-status update report only a Boolean to their callbacks.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface FriendRequestDataSource extends BaseDataSource {
    void getFriendRequest(OldUser user, int uid, GetDataSourceCallback<FriendRequest> callback);

    void getFriendRequestList(OldUser user, GetDataSourceCallback<List<FriendRequest>> callback);

    void setFriendRequest(OldUser user, FriendRequest friendRequest, SetDataSourceCallback<FriendRequest> callback);

    void setFriendRequestList(OldUser user, List<FriendRequest> friendRequestList, SetDataSourceCallback<List<FriendRequest>> callback);

    void removeFriendRequest(OldUser user, int uid, SetDataSourceCallback<Boolean> callback);

    void setFriendRequestReadStatus(OldUser user, SetDataSourceCallback<Boolean> callback);
}
