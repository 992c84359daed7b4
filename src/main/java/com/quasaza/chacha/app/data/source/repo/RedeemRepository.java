/*
 * Fetches the redeemable product list from the remote source and keeps the first successful result
 * in memory, serving later requests from it until refresh() discards it.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.RedeemDataSource;
import com.quasaza.chacha.app.data.source.remote.RedeemRemoteDataSource;

import java.util.List;

public class RedeemRepository implements RedeemDataSource {

    private final RedeemRemoteDataSource mRedeemRemoteDataSource;

    /**
     * Null until the first successful load and again after refresh(); an empty list still counts
     * as loaded.
     */
    private List<MatchScoreProduct> mFreeList;

    public RedeemRepository(RedeemRemoteDataSource dataSource) {
        mRedeemRemoteDataSource = dataSource;
    }

    @Override
    public void getRedeemList(@NonNull OldUser oldUser, GetDataSourceCallback<List<MatchScoreProduct>> callback) {
        // The cached list is reused whatever oldUser is passed.
        if (mFreeList != null) {
            callback.onLoaded(mFreeList);
        } else {
            mRedeemRemoteDataSource.getRedeemList(oldUser, new GetDataSourceCallback<List<MatchScoreProduct>>() {
                @Override
                public void onLoaded(@NonNull List<MatchScoreProduct> list) {
                    mFreeList = list;
                    callback.onLoaded(mFreeList);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    @Override
    public void refresh() {
        // Only the in-memory list is dropped; the next request goes remote.
        mFreeList = null;
    }
}
