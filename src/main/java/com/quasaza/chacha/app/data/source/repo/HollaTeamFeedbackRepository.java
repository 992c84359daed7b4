/*
 * Caches the feedback list after the first successful remote fetch. setGenderVerifyItem loads that
 * list when needed, then updates it in memory so later getFeedbackList calls see the change.
 * refresh drops the cache, which discards such local edits because the next read refetches from
 * the server.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.HollaTeamFeedbackDataSource;
import com.quasaza.chacha.app.data.source.remote.HollaTeamFeedbackRemoteDataSource;

import java.util.List;

public class HollaTeamFeedbackRepository implements HollaTeamFeedbackDataSource {
    private HollaTeamFeedbackRemoteDataSource mRemoteDataSource;
    /**
     * Null until loaded. The same list object is returned to callers and edited by
     * setGenderVerifyItem.
     */
    private List<HollaTeamFeedbackItem> mFeedbackItems;

    public HollaTeamFeedbackRepository(HollaTeamFeedbackRemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getFeedbackList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>> callback) {
        if (mFeedbackItems != null) {
            callback.onLoaded(mFeedbackItems);
        } else {
            mRemoteDataSource.getFeedbackList(currentUser, new BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull List<HollaTeamFeedbackItem> genderVerifyItems) {
                    // The parameter name is kept as it stands; it holds the feedback items
                    // received from the server.
                    mFeedbackItems = genderVerifyItems;
                    callback.onLoaded(mFeedbackItems);
                }
            });
        }
    }

    /**
     * Changes only the in-memory list and never sends the item to the remote source. If loading
     * fails, the callback's onError is called.
     */
    @Override
    public void setGenderVerifyItem(OldUser currentUser, HollaTeamFeedbackItem item,
                                    BaseDataSource.SetDataSourceCallback<HollaTeamFeedbackItem> callback) {
        // Going through getFeedbackList ensures mFeedbackItems is filled before the edit, whether
        // it comes from the cache or a remote fetch.
        getFeedbackList(currentUser, new BaseDataSource.GetDataSourceCallback<List<HollaTeamFeedbackItem>>() {
            @Override
            public void onLoaded(@NonNull List<HollaTeamFeedbackItem> response) {
                // contains and remove use the items' equals, so an equal item is replaced, not
                // duplicated.
                if (mFeedbackItems.contains(item)) {
                    mFeedbackItems.remove(item);
                }
                // The item always ends up last. Example: [a, b, c] with b set gives [a, c, b]; a
                // new item d gives [a, b, c, d].
                mFeedbackItems.add(item);
                callback.onUpdated(item);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        mFeedbackItems = null;
    }
}
