/*
 * Keeps an in-memory list of reward ids that is fetched from the remote source only while nothing
 * is cached. getRewardIdList returns the cached list, or fetches and caches it. setRewardId goes
 * through that same path and then removes the given id from the cached list, in memory only.
 * refresh clears the list so the next read fetches again.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ChatRewardDataSource;
import com.quasaza.chacha.app.data.source.remote.ChatRewardRemoteDataSource;

import java.util.List;

public class ChatRewardRepository implements ChatRewardDataSource {
    private ChatRewardRemoteDataSource mChatRewardRemoteDataSource;
    /**
     * Null until the first successful fetch. It holds the remote source's list object itself,
     * which is also what callers receive, so a removal here shows to anyone holding it.
     */
    private List<Long> mRewardIdList;

    public ChatRewardRepository(@NonNull ChatRewardRemoteDataSource chatRewardRemoteDataSource) {
        mChatRewardRemoteDataSource = chatRewardRemoteDataSource;
    }

    @Override
    public void refresh() {
        mRewardIdList = null;
    }

    @Override
    public void getRewardIdList(@NonNull final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<Long>> callback) {
        if (mRewardIdList != null) {
            callback.onLoaded(mRewardIdList);
        } else {
            mChatRewardRemoteDataSource.getRewardIdList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
                @Override
                public void onLoaded(@NonNull List<Long> data) {
                    // Cached only on success; a failed fetch leaves it null, so the next call
                    // tries remote again.
                    mRewardIdList = data;
                    callback.onLoaded(mRewardIdList);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void setRewardId(@NonNull final OldUser currentUser, final Long item, final BaseDataSource.SetDataSourceCallback<Long> callback) {
        getRewardIdList(currentUser, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
            @Override
            public void onLoaded(@NonNull List<Long> data) {
                // item is a Long, so this calls remove(Object) and drops the value, not an index.
                // An id that is absent is ignored, and onUpdated still fires.
                if (mRewardIdList.contains(item)) {
                    mRewardIdList.remove(item);
                }

                callback.onUpdated(item);
            }

            @Override
            public void onDataNotAvailable() {
                // A failed list fetch is reported as a write error.
                callback.onError();
            }
        });
    }
}
