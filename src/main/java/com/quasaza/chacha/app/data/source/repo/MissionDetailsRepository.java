/*
 * Serves mission details from a remote data source and keeps the last successful response in
 * memory, so repeated reads need no further remote call. refresh drops that response, which makes
 * the next read fetch again.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.MissionDetailsDataSource;

public class MissionDetailsRepository implements MissionDetailsDataSource {

    private MissionDetailsDataSource mRemoteDataSource;

    private boolean mCacheIsDirty;
    private MissionDetailsResponse mMissionDetailsResponse;

    public MissionDetailsRepository(MissionDetailsDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getMissionDetails(OldUser currentUser, BaseDataSource.GetDataSourceCallback<MissionDetailsResponse> callback) {
        // A failed fetch leaves the field null, so every read after a failure tries the remote
        // source again.
        if (mMissionDetailsResponse != null) {
            callback.onLoaded(mMissionDetailsResponse);
        } else {
            mRemoteDataSource.getMissionDetails(currentUser, new BaseDataSource.GetDataSourceCallback<MissionDetailsResponse>() {
                @Override
                public void onLoaded(@NonNull MissionDetailsResponse data) {
                    mMissionDetailsResponse = data;
                    mCacheIsDirty = false;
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
    public void refresh() {
        mCacheIsDirty = true;
        // Setting the response to null is what sends the next getMissionDetails call back to the
        // remote source.
        mMissionDetailsResponse = null;
    }
}
