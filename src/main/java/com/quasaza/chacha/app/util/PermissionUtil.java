/*
 * Answers permission questions against the application context from CCApplication. Every
 * permission check funnels through hasPermission, which returns false until the application
 * instance exists, and the many aliases delegate to the camera, audio, contacts, location or
 * storage checks. checkUriAsync opens and closes a content URI on a background thread and posts
 * the callback to the UI thread only if that works. A failure is reported to Crashlytics and the
 * callback is never run. The notification and location-service checks also return false before the
 * application exists.
 */
package com.quasaza.chacha.app.util;

import android.location.LocationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.Manifest;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.quasaza.chacha.app.CCApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PermissionUtil {
    public static boolean hasPermission(String permissionName) {
        // Returns false before the application instance exists.
        return CCApplication.getInstance() != null && ContextCompat.checkSelfPermission(CCApplication.getInstance(), permissionName) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkUriAsync(@NonNull Uri uri, Runnable runnable) {
        // The open happens off the calling thread because the content provider behind the URI may
        // be slow.
        ThreadExecutor.runInBackground(() -> verifyUriAccess(uri, runnable));
    }

    private static void verifyUriAccess(Uri uri, Runnable runnable) {
        try {
            // If openInputStream returns null, close() throws, which is caught below, so the
            // runnable is skipped as for any other failure.
            CCApplication.getInstance().getContentResolver().openInputStream(uri).close();
            // Posted to the UI thread so the runnable may touch views.
            ThreadExecutor.runOnUiThread(runnable);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(
                    new SecurityException("can access uri = " + uri, ex)
            );
        }
    }

    public static boolean hasCameraAndAudioPermission() {
        return hasCameraPermission() && hasAudioPermission();
    }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    public static boolean hasLocationPermission() {
        // Both coarse and fine location are required; having only coarse returns false.
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION) && hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean isNotificationEnabled() {
        // Delegates to NotificationUtil with the application context.
        return CCApplication.getInstance() != null && NotificationUtil.areNotificationsEnabled(CCApplication.getInstance());
    }

    public static boolean hasAudioPermission() {
        return hasPermission(Manifest.permission.RECORD_AUDIO);
    }

    public static boolean hasStoragePermission() {
        String manifestPermission;
        // From API 33 (TIRAMISU) on, the check is READ_MEDIA_IMAGES; below that it is
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manifestPermission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            manifestPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        return hasPermission(manifestPermission);
    }

    public static boolean hasContactPermission() {
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasContactsPermission() {
        return hasContactPermission();
    }

    public static boolean hasMicrophonePermission() {
        return hasAudioPermission();
    }

    public static boolean hasRecordAudioPermission() {
        return hasAudioPermission();
    }

    // Other names callers use for the camera and microphone check that video chat needs.

    public static boolean hasPermissions() {
        return hasCameraAndAudioPermission();
    }

    public static boolean hasRequiredPermissions() {
        return hasCameraAndAudioPermission();
    }

    public static boolean hasVideoPermission() {
        return hasCameraAndAudioPermission();
    }

    public static boolean hasVideoPermissions() {
        return hasCameraAndAudioPermission();
    }

    public static boolean isPermissionGranted() {
        return hasCameraAndAudioPermission();
    }

    /** Video chat still lacks camera or microphone, so the app may ask for them. */
    public static boolean canRequestPermission() {
        return !hasCameraAndAudioPermission();
    }

    /** Whether any location provider (GPS or network) is switched on. */
    public static boolean isLocationServiceEnabled() {
        if (CCApplication.getInstance() == null) {
            return false;
        }
        LocationManager manager = (LocationManager) CCApplication.getInstance().getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as disabled; either the GPS or the network provider
        // being on is enough for true.
        return manager != null && (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
