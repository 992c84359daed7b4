/*
 * Keeps the rebuy match-gem info in memory over a remote source and applies match-count changes to
 * that single cached object.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.RebuyDataSource;
import com.quasaza.chacha.app.data.source.remote.RebuyRemoteDataSource;

public class RebuyRepository implements RebuyDataSource {
    /**
     * Null until the first successful remote read, and null again after refresh().
     */
    private RebuyMatchGem mRebuyMatchGem;
    private RebuyRemoteDataSource mRebuyRemoteDataSource;

    public RebuyRepository(RebuyRemoteDataSource rebuyRemoteDataSource) {
        mRebuyRemoteDataSource = rebuyRemoteDataSource;
    }

    @Override
    public void getRebuyMatchGems(OldUser user, @NonNull BaseDataSource.GetDataSourceCallback<RebuyMatchGem> callback) {
        if (mRebuyMatchGem != null) {
            callback.onLoaded(mRebuyMatchGem);
        } else {
            mRebuyRemoteDataSource.getRebuyMatchGems(user, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull RebuyMatchGem data) {
                    mRebuyMatchGem = data;
                    callback.onLoaded(mRebuyMatchGem);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Only memory is cleared, so the next read goes to the remote source.
        mRebuyMatchGem = null;
    }

    @Override
    public void updateMatchTimes(OldUser user, int matchTimes, BaseDataSource.SetDataSourceCallback<RebuyMatchGem> callback) {
        // Loads first so that a cached object exists. Both load paths hand back mRebuyMatchGem
        // itself, so changing the field changes the same object the caller receives. The change is
        // made only in memory and is lost on refresh().
        getRebuyMatchGems(user, new BaseDataSource.GetDataSourceCallback<RebuyMatchGem>() {
            @Override
            public void onLoaded(@NonNull RebuyMatchGem data) {
                mRebuyMatchGem.updateMatchTime(matchTimes);
                callback.onUpdated(mRebuyMatchGem);
            }

            @Override
            public void onDataNotAvailable() {
                // A failed load is reported as onError, and no count is changed.
                callback.onError();
            }
        });
    }
}
