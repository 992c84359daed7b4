/*
 * Loads add-friend link data as a response object; the user is @Nullable, so implementations must
 * cope with no current user.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;

public interface FriendLinksDataSource extends BaseDataSource {
    void getLinksData(@Nullable OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse> callback);
}
