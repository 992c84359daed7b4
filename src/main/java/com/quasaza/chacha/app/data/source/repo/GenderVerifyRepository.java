/*
 * Keeps the gender-verify list in memory after the first successful remote load and serves later
 * calls from it. refresh clears it; a failed load caches nothing, so the next call retries.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.GenderVerifyDataSource;
import com.quasaza.chacha.app.data.source.remote.GenderVerifyRemoteDataSource;

import java.util.List;

public class GenderVerifyRepository implements GenderVerifyDataSource {
    private GenderVerifyRemoteDataSource mRemoteDataSource;
    /**
     * Null until a remote load succeeds, and again after refresh.
     */
    private List<GenderVerifyItem> mGenderVerifyItems;

    public GenderVerifyRepository(GenderVerifyRemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getGenderVerifyList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback) {
        if (mGenderVerifyItems != null) {
            // A cache hit calls onLoaded synchronously and hands back the stored list itself.
            callback.onLoaded(mGenderVerifyItems);
        } else {
            mRemoteDataSource.getGenderVerifyList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull List<GenderVerifyItem> genderVerifyItems) {
                    // The remote list is kept as it was returned, so changes the caller makes to
                    // it show up in later cached results.
                    mGenderVerifyItems = genderVerifyItems;
                    callback.onLoaded(mGenderVerifyItems);
                }
            });
        }
    }

    @Override
    public void refresh() {
        // The next getGenderVerifyList call fetches from the remote source again.
        mGenderVerifyItems = null;
    }
}
