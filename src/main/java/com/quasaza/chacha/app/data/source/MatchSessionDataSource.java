/*
 * Stores, reads and deletes a single MatchSession for a user. The setter takes the session before
 * the user, unlike the getter and delete. Deletion reports a Boolean through the set-style
 * callback, so failure arrives via onError.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldUser;

public interface MatchSessionDataSource {

    void setMatchSession(MatchSession matchSession, OldUser currentOldUser,
                         BaseDataSource.SetDataSourceCallback<MatchSession> callback);

    void getMatchSession(OldUser currentOldUser,
                         BaseDataSource.GetDataSourceCallback<MatchSession> callback);

    void deleteMatchSession(OldUser currentOldUser,
                            BaseDataSource.SetDataSourceCallback<Boolean> callback);
}
