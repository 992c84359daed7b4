/*
 * Loads the RelationUser list of successful invites for a non-null user, with a refresh of its own
 * outside BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;

import java.util.List;

public interface InviteFriendTestDataSource {
    void getInviteSuccessList(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<List<RelationUser>> callback);

    void refresh();
}
