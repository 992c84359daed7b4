/*
 * Declares sources of InviteFriend lists for an OldUser: the invite list, remaining friends,
 * contacts and suggested contacts each come through a get callback, while single entries or whole
 * lists are stored through set callbacks.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface InviteFriendDataSource extends BaseDataSource {
    void getInviteFriendList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);

    void getRemainFriendList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);

    void setInviteFriend(OldUser user, InviteFriend inviteFriend, SetDataSourceCallback<InviteFriend> callback);

    void setInviteFriendList(OldUser user, List<InviteFriend> inviteFriendList, SetDataSourceCallback<List<InviteFriend>> callback);

    void getContactList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);

    void getSuggestedContactList(OldUser user, GetDataSourceCallback<List<InviteFriend>> callback);
}
