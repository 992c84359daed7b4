/*
 * Keeps the user's match session in a memory field in front of a local data source. Reads are
 * answered from that field when it is set, and otherwise from the local source, whose result is
 * then stored in the field. Writes go to the local source first and update the field only when the
 * source reports success. A successful delete clears the field, so the next read goes back to the
 * local source.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSession;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.MatchSessionDataSource;
import com.quasaza.chacha.app.data.source.local.MatchSessionLocalDataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSessionRepository implements MatchSessionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(MatchSessionRepository.class);

    private MatchSessionLocalDataSource mLocalDataSource;

    /**
     * Memory copy of the last session read or written. It is null until a load or write succeeds,
     * and null again after a successful delete. It is not keyed by user, so once set it is
     * returned for any currentUser passed to getMatchSession.
     */
    private MatchSession mMatchSession;

    public MatchSessionRepository(MatchSessionLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public void deleteMatchSession(OldUser currentUser, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.deleteMatchSession(currentUser, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean result) {
                // A false result is handled like a failure: the caller gets onError and the memory
                // copy is kept.
                if (result == null || !result) {
                    onError();
                } else {
                    mMatchSession = null;
                    callback.onUpdated(result);
                }
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void getMatchSession(OldUser currentUser, BaseDataSource.GetDataSourceCallback<MatchSession> callback) {
        // A memory hit calls back at once and does not touch the local source.
        if (mMatchSession != null) {
            logger.debug("get match session from memory cache {}", mMatchSession);
            callback.onLoaded(mMatchSession);
        } else {
            mLocalDataSource.getMatchSession(currentUser, new BaseDataSource.GetDataSourceCallback<MatchSession>() {
                @Override
                public void onLoaded(@NonNull MatchSession data) {
                    // A miss reported by the local source leaves the field null, so the next read
                    // asks the local source again.
                    mMatchSession = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void setMatchSession(MatchSession matchSession, OldUser currentUser, BaseDataSource.SetDataSourceCallback<MatchSession> callback) {
        mLocalDataSource.setMatchSession(matchSession, currentUser, new BaseDataSource.SetDataSourceCallback<MatchSession>() {
            @Override
            public void onUpdated(@NonNull MatchSession data) {
                // Only the session the local source hands back is cached, so a failed write leaves
                // the previous value in place.
                mMatchSession = data;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
