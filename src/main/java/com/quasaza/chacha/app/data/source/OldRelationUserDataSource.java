/*
 * Callback-based contract for reading and writing relation users that belong to a current user, so
 * each call takes that user as the owner of the rows.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldRelationUser;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface OldRelationUserDataSource extends BaseDataSource {

    /**
     * Looks up one relation user by uid under the given current user.
     */
    void get(OldUser user, int uid, GetDataSourceCallback<OldRelationUser> callback);

    void getRelationUserList(OldUser user, GetDataSourceCallback<List<OldRelationUser>> callback);

    void getFriendList(OldUser user, GetDataSourceCallback<List<OldRelationUser>> callback);

    void set(OldUser user, OldRelationUser relationUser, SetDataSourceCallback<OldRelationUser> callback);

    /**
     * Writes a whole list of relation users for the current user in one call and reports the
     * result through the callback.
     */
    void setRelationUsers(OldUser currentUser, List<OldRelationUser> newData, SetDataSourceCallback<List<OldRelationUser>> callback);
}
