package com.quasaza.chacha.app.mvp.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

/**
 * Base for screens that pick or take photos. It asks for the storage (media) permission with
 * request code 4 and the camera with code 3, and reports the outcome to one
 * OnStoragePermissionListener. When the user refuses with "don't ask again", the never-ask flag
 * (STORAGE_PERMISSION_NEVER_ASK / CAMERA_PERMISSION_NEVER_ASK) is stored and the listener is told
 * the permission is blocked.
 */
public abstract class BaseStorageActivity extends BaseActivity {
    public static final int REQUEST_STORAGE = 4;
    public static final int REQUEST_CAMERA = 3;

    private OnStoragePermissionListener storagePermissionListener;

    public interface OnStoragePermissionListener {
        void onStorageGranted();

        /**
         * @param blocked true when the user chose "don't ask again"
         */
        void onStoragePermissionBlocked(boolean blocked);

        void onCameraReady();

        /**
         * @param blocked true when the user chose "don't ask again"
         */
        void onCameraPermissionBlocked(boolean blocked);
    }

    public void setStoragePermissionListener(OnStoragePermissionListener listener) {
        this.storagePermissionListener = listener;
    }

    private static String storagePermission() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
    }

    /**
     * Asks for the storage permission; when it is already held the listener hears
     * onStorageGranted at once.
     */
    public void requestStoragePermission() {
        if (PermissionUtil.hasStoragePermission()) {
            if (storagePermissionListener != null) {
                storagePermissionListener.onStorageGranted();
            }
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{storagePermission()}, REQUEST_STORAGE);
    }

    /**
     * Asks for the camera permission; when it is already held the listener hears onCameraReady at
     * once.
     */
    public void requestCameraPermission() {
        if (PermissionUtil.hasCameraPermission()) {
            if (storagePermissionListener != null) {
                storagePermissionListener.onCameraReady();
            }
            return;
        }
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_STORAGE && requestCode != REQUEST_CAMERA) {
            return;
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        String permission = permissions.length > 0 ? permissions[0]
                : (requestCode == REQUEST_STORAGE ? storagePermission() : Manifest.permission.CAMERA);
        // Refused without a rationale to show means "don't ask again" was chosen.
        boolean blocked = !granted && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);
        if (requestCode == REQUEST_STORAGE) {
            if (blocked) {
                SharedPrefUtils.getInstance().putBoolean("STORAGE_PERMISSION_NEVER_ASK", true);
            }
            if (storagePermissionListener == null) {
                return;
            }
            if (granted) {
                storagePermissionListener.onStorageGranted();
            } else {
                storagePermissionListener.onStoragePermissionBlocked(blocked);
            }
        } else {
            if (blocked) {
                SharedPrefUtils.getInstance().putBoolean("CAMERA_PERMISSION_NEVER_ASK", true);
            }
            if (storagePermissionListener == null) {
                return;
            }
            if (granted) {
                storagePermissionListener.onCameraReady();
            } else {
                storagePermissionListener.onCameraPermissionBlocked(blocked);
            }
        }
    }
}
