/*
 * Shows the device's local gallery for multi-selection, switching between the media content and a
 * storage-permission prompt. While started inside a PhotoSelectorActivity, it registers itself as
 * the host's storage-permission listener and unregisters in onDestroyView. onStorageGranted swaps
 * the prompt out and reloads, while onStoragePermissionBlocked redraws the prompt from a stored
 * never-ask flag.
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
import com.quasaza.chacha.app.mvp.photoselector.PhotoSelectorActivity;
import com.quasaza.chacha.app.mvp.photoselector.entity.Album;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class LocalGallerySelectFragment extends BaseSelectFragment implements BaseStorageActivity.OnStoragePermissionListener {
    @Override
    public void onStorageGranted() {
        permissionText.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        reloadMedia();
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
            permissionText.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
        } else {
            // The stored flag defaults to false. When it is true, the settings button and
            // rationaleText are shown; when false, both are hidden.
            boolean shouldShowSetting = SharedPrefUtils.getInstance().getBoolean("STORAGE_PERMISSION_NEVER_ASK", false);
            // A true flag selects permission_set_permission_confirm as the confirm label, and
            // false selects permission_set_permission_confirm_selector.
            int confirmText = shouldShowSetting ? R.string.permission_set_permission_confirm : R.string.permission_set_permission_confirm_selector;

            confirmButton.setText(confirmText);
            settingsButton.setVisibility(shouldShowSetting ? View.VISIBLE : View.GONE);
            rationaleText.setVisibility(shouldShowSetting ? View.VISIBLE : View.GONE);

            // Without permission, the prompt replaces the content; the granted branch above does
            // the reverse.
            permissionText.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStoragePermissionBlocked(boolean fromUser) {
        updatePermissionView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set after super, so the default album is ready before onStart, which may load media.
        currentAlbum = Album.createDefault();
    }

    @Override
    public void onDestroyView() {
        FragmentActivity activity = getActivity();
        // Unregistered before super, so the host no longer calls back into a fragment whose views
        // are being torn down.
        if (activity instanceof PhotoSelectorActivity) {
            ((PhotoSelectorActivity) activity).setStoragePermissionListener(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        if (activity instanceof PhotoSelectorActivity) {
            ((PhotoSelectorActivity) activity).setStoragePermissionListener(this);
            // Media load only when permission is held, but updatePermissionView runs either way so
            // the prompt matches the current permission. Under any other host, none of this runs.
            if (PermissionUtil.hasStoragePermission()) {
                reloadMedia();
            }
            updatePermissionView();
        }
    }
}
