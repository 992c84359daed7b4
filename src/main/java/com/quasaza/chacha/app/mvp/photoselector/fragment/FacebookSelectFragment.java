/*
 * Shows the user's Facebook photo albums in the photo selector, switching between a connect prompt
 * and album loading based on a stored sync flag and token. updateSyncViews reads both preference
 * keys and, when both are set, hands the token to the loader made by createPhotoLoader. A connect
 * click starts a login through FacebookLoginHelper; on success the flag and token are saved under
 * the same keys and albums load at once. The hosting activity must pass activity results to
 * onFacebookActivityResult so the helper can finish the login.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.quasaza.chacha.app.helper.FacebookLoginHelper;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.Loader.impl.FacebookPhotoLoader;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FacebookSelectFragment extends BaseSelectFragment {

    private static final Logger logger = LoggerFactory.getLogger(FacebookSelectFragment.class);

    private FacebookLoginHelper facebookLoginHelper;

    @Override
    protected PhotoLoader createPhotoLoader() {
        return new FacebookPhotoLoader();
    }

    @Override
    public void updateSyncViews() {
        // The prompt stays visible unless the flag is true and the token is non-empty;
        // TextUtils.isEmpty treats a null token as empty.
        boolean isSync = SharedPrefUtils.getInstance().getBoolean("IS_FACEBOOK_SYNC_WITH_PHOTOES", false);
        String token = SharedPrefUtils.getInstance().getString("FACEBOOK_SYNC_WITH_PHOTOES_TOKEN");
        if (!isSync || TextUtils.isEmpty(token)) {
            mSyncFacebookView.setVisibility(View.VISIBLE);
        } else {
            mPhotoLoader.loadAlbums(token);
            mSyncFacebookView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick
    public void onConnectFacebookClick() {
        // Rapid repeat taps are dropped so that two logins are not started one after the other.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        startFacebookSync();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The Instagram prompt from the shared layout is hidden here, and the Facebook prompt
        // starts out visible until updateSyncViews finds a stored token.
        mSyncInsView.setVisibility(View.GONE);
        mSyncFacebookView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPhotosCleared() {
    }

    @Override
    public void onPhotoLoadFinished() {
    }

    private void startFacebookSync() {
        logger.debug("sync facebook start");
        // Each connect click replaces the helper, so only the latest login receives forwarded
        // activity results.
        facebookLoginHelper = new FacebookLoginHelper(new FacebookLoginHelper.FacebookLoginV3Callback() {
            @Override
            public void onCancel() {
                logger.debug("sync facebook cancel");
            }

            @Override
            public void onError() {
                logger.debug("sync facebook error");
            }

            @Override
            public void onSuccess(String token) {
                logger.debug("sync facebook success :{}", token);
                // These keys must match the ones read in updateSyncViews, so that later visits
                // skip the prompt and load albums directly.
                SharedPrefUtils.getInstance().putBoolean("IS_FACEBOOK_SYNC_WITH_PHOTOES", true);
                SharedPrefUtils.getInstance().putString("FACEBOOK_SYNC_WITH_PHOTOES_TOKEN", token);
                // The loader is copied to a local and null-checked because the login result
                // arrives asynchronously.
                PhotoLoader loader = mPhotoLoader;
                if (loader != null) {
                    loader.loadAlbums(token);
                }
            }
        });
        facebookLoginHelper.login(getLifecycleActivity());
    }

    public void onFacebookActivityResult(int requestCode, int resultCode, Intent data) {
        logger.debug("sync facebook fragment Result :{},{},{}", requestCode, resultCode, data);
        // Before the first connect click there is no helper, and any result passed in is ignored.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.getCallbackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
