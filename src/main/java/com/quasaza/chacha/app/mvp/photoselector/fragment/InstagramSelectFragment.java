/*
 * Shows the user's Instagram media in the photo selector. Once the view exists, it loads the
 * current user, then asks InstagramHelper whether that user is synced: if so it hides the prompt
 * and loads media, otherwise it shows the prompt. A connect click fetches an auth URL and opens it
 * for result under request code 116. The host activity forwards the result to
 * onInstagramActivityResult, which takes the auth code from the returned URI, syncs it, and loads
 * media on success. currentUser is filled in by the asynchronous lookup, and clicks or results
 * that come before it are ignored.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.InstagramHelper;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.Loader.impl.InstagramPhotoLoader;
import com.quasaza.chacha.app.util.ActivityUtil;

public class InstagramSelectFragment extends BaseSelectFragment {
    private OldUser currentUser;
    
    @Override
    protected PhotoLoader createPhotoLoader() {
        return new InstagramPhotoLoader();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick
    public void onConnectInsClick() {
        startInstagramLogin();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the Instagram prompt is shown and the title is hidden, so the sync check below
        // decides whether the prompt stays.
        mSyncFacebookView.setVisibility(View.GONE);
        mSyncInsView.setVisibility(View.VISIBLE);

        mTittle.setVisibility(View.GONE);
        checkInstagramSync();
    }

    @Override
    public void onPhotosCleared() {
    }

    @Override
    public void onPhotoLoadFinished() {
    }

    private void checkInstagramSync() {
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onLoaded(OldUser user) {
                // Kept so that the connect click and the activity result can use the same user
                // later on.
                currentUser = user;
                InstagramHelper.checkInsSync(currentUser, new BaseDataSource.GetDataSourceCallback<Boolean>() {
                    @Override
                    public void onLoaded(@NonNull Boolean isSync) {
                        // The check runs in a callback, so the prompt view is null-checked before
                        // it is touched.
                        if (mSyncInsView != null) {
                            if (isSync) {
                                mSyncInsView.setVisibility(View.GONE);
                                // Media loads for the user whose sync was just confirmed.
                                mPhotoLoader.loadMedia(currentUser);
                            } else {
                                mSyncInsView.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        if (mSyncInsView != null)
                            mSyncInsView.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    private void startInstagramLogin() {
        // A click that comes before the user lookup completes does nothing.
        if (currentUser == null)
            return;

        InstagramHelper.getInsAuthUrl(currentUser, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override
            public void onLoaded(@NonNull String insApi) {
                // The auth URL arrives asynchronously, so nothing is opened if the activity was
                // destroyed in the meantime.
                if (ActivityUtil.isActivityDestroyed(getLifecycleActivity()))
                    return;
                // Request code 116 must match the check in onInstagramActivityResult, or the
                // returned result is ignored.
                ActivityUtil.openUrlForResult(getLifecycleActivity(), insApi, "", 116);
            }

            @Override
            public void onDataNotAvailable() {

            }
        });
    }

    public void onInstagramActivityResult(int requestCode, int resultCode, Intent data) {
        if (currentUser == null)
            return;

        // Results with other request codes, or cancelled results, are ignored.
        if (requestCode == 116 && resultCode == Activity.RESULT_OK) {
            // The auth code is read from the returned data URI, so a result without one is
            // skipped.
            if (data != null && data.getData() != null) {
                String token = InstagramHelper.getAuthCode(data.getData());
                InstagramHelper.syncIns(currentUser, token, new BaseDataSource.SetDataSourceCallback<Boolean>() {
                    @Override
                    public void onUpdated(@NonNull Boolean isSuccess) {
                        // A failed sync, or the onError path, leaves the view as it is.
                        if (isSuccess)
                            mPhotoLoader.loadMedia(currentUser);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }
}
