/*
 * Single-selection variant of the local gallery picker, built on BaseSingleSelectFragment with a
 * LocalPhotoLoader as its data source. Here contentView holds the permission prompt: it is hidden
 * once storage permission is held and shown while permission is missing. The fragment registers as
 * the host's permission listener in onStart and clears it in onDestroyView, and it does so only
 * with a PhotoSingleSelectorActivity host.
 */
package com.quasaza.chacha.app.mvp.photoselector.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseStorageActivity;
import com.quasaza.chacha.app.mvp.photoselector.Loader.PhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.Loader.impl.LocalPhotoLoader;
import com.quasaza.chacha.app.mvp.photoselector.PhotoSingleSelectorActivity;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class LocalGallerySingleSelectFragment extends BaseSingleSelectFragment implements BaseStorageActivity.OnStoragePermissionListener {
    @Override
    public void onStorageGranted() {
        // Hides the prompt and loads the current album's media, passing selector false to the
        // provider.
        contentView.setVisibility(View.GONE);
        reload(false, false);
    }

    @Override
    public void onCameraReady() {

    }

    @Override
    public void onCameraPermissionBlocked(boolean flag) {

    }

    @Override
    protected PhotoLoader createPhotoLoader() {
        return new LocalPhotoLoader(getContext());
    }

    private void updatePermissionView() {
        if (PermissionUtil.hasStoragePermission()) {
            contentView.setVisibility(View.GONE);
        } else {
            boolean shouldShowSetting = SharedPrefUtils.getInstance().getBoolean("STORAGE_PERMISSION_NEVER_ASK", false);
            // Example: with the stored flag true, the text becomes
            // permission_set_permission_confirm, the confirm button hides and the settings button
            // shows. With the flag false, the text is the selector string and only the confirm
            // button shows.
            int permissionText = shouldShowSetting ? R.string.permission_set_permission_confirm : R.string.permission_set_permission_confirm_selector;
            this.permissionText.setText(permissionText);
            confirmButton.setVisibility(shouldShowSetting ? View.GONE : View.VISIBLE);
            settingsButton.setVisibility(shouldShowSetting ? View.VISIBLE : View.GONE);
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStoragePermissionBlocked(boolean fromUser) {
        updatePermissionView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super has created the loader, so onStart's reload(false, false) has an album
        // to load.
        currentAlbum = Album.createDefault();
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        // Cleared before super, so the host stops calling into this fragment once its views are
        // gone.
        if (activity instanceof PhotoSingleSelectorActivity) {
            ((PhotoSingleSelectorActivity) activity).setStoragePermissionListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity instanceof PhotoSingleSelectorActivity) {
            ((PhotoSingleSelectorActivity) activity).setStoragePermissionListener(this);
            if (PermissionUtil.hasStoragePermission()) {
                // Loads the default album's media when permission is already held;
                // updatePermissionView runs either way so the prompt matches.
                reload(false, false);
            }
            updatePermissionView();
        }
    }
}
