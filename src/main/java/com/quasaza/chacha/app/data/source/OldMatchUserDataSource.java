/*
 * Declares the contract for storing and reading a user's previous match partners and the match
 * rooms that group them, all keyed on the current user. Readers answer through
 * GetDataSourceCallback and writers through SetDataSourceCallback. This refresh takes the current
 * user, alongside the no-argument refresh inherited from BaseDataSource. Two set overloads accept
 * either one partner or a list of them.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface OldMatchUserDataSource extends BaseDataSource {
    void refresh(OldUser currentUser);
    void get(@NonNull OldUser currentUser, GetDataSourceCallback<List<OldMatchUser>> callback);
    void getMatchRoomList(OldUser currentUser, int limit, GetDataSourceCallback<List<MatchRoom>> callback);
    void set(@NonNull OldUser currentUser, @NonNull List<OldMatchUser> oldMatchUserList, SetDataSourceCallback<List<OldMatchUser>> callback);
    void set(@NonNull OldUser currentUser, @NonNull OldMatchUser oldMatchUser, SetDataSourceCallback<OldMatchUser> callback);
    void setMatchRoom(OldUser currentUser, MatchRoom matchRoom, SetDataSourceCallback<MatchRoom> callback);
    void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRoomList, SetDataSourceCallback<List<MatchRoom>> callback);
    void del(@NonNull OldUser currentUser, long uid, SetDataSourceCallback<Boolean> callback);
}
