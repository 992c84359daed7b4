/*
 * Declares friend lookups and writes for an OldUser, all reported through callbacks. Four getters
 * deliver whole lists of RelationUser from different groupings, getFriend delivers a single one by
 * uid, and the two setters store either one friend or a list.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;

import java.util.List;

public interface FriendDataSource extends BaseDataSource {
    void getFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void getHollaFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void getFriend(OldUser user, int uid, GetDataSourceCallback<RelationUser> callback);

    void getContactFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void getFacebookFriendList(OldUser user, GetDataSourceCallback<List<RelationUser>> callback);

    void setFriend(OldUser user, RelationUser relationUser, SetDataSourceCallback<RelationUser> callback);

    void setFriendList(OldUser user, List<RelationUser> relationUserList, SetDataSourceCallback<List<RelationUser>> callback);
}
