package com.quasaza.chacha.app.mvp.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

/**
 * BaseAgoraActivity with the storage (media) permission added, for screens that both call and
 * send pictures. The storage request uses code 4; its outcome goes to one
 * OnStoragePermissionListener. "Don't ask again" stores STORAGE_PERMISSION_NEVER_ASK.
 */
public abstract class BaseStorageAgoraActivity extends BaseAgoraActivity {
    public static final int REQUEST_STORAGE = 4;

    private OnStoragePermissionListener storageListener;

    public interface OnStoragePermissionListener {
        void onStorageGranted();

        void onStorageDenied();

        /**
         * @param storageGranted whether storage is held after all (false after "don't ask again")
         */
        void onStoragePermissionBlocked(boolean storageGranted);
    }

    public void setStorageListener(OnStoragePermissionListener listener) {
        this.storageListener = listener;
    }

    /**
     * Asks for the storage permission; when it is already held the listener hears
     * onStorageGranted at once.
     */
    public void requestStoragePermission() {
        if (PermissionUtil.hasStoragePermission()) {
            if (storageListener != null) {
                storageListener.onStorageGranted();
            }
            return;
        }
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(this, new String[]{permission}, REQUEST_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        boolean blocked = !granted && permissions.length > 0
                && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0]);
        if (blocked) {
            SharedPrefUtils.getInstance().putBoolean("STORAGE_PERMISSION_NEVER_ASK", true);
        }
        if (storageListener == null) {
            return;
        }
        if (granted) {
            storageListener.onStorageGranted();
        } else if (blocked) {
            storageListener.onStoragePermissionBlocked(false);
        } else {
            storageListener.onStorageDenied();
        }
    }
}
