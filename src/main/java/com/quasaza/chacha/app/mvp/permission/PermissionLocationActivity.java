/*
 * Shows the location permission screen with a video and two buttons: Allow asks the system for
 * coarse and fine location, Later skips the request. The system's answer comes back to
 * onRequestPermissionsResult under request code 7. Both that answer and the Later button end in
 * proceedAfterLocationPermission, which opens the main page if notifications are already enabled
 * and the notification permission screen if not, then closes this activity. The video is copied
 * from a raw resource into app-private storage on the first visit and played from that file after
 * that.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.VideoViewUtil;
import com.quasaza.chacha.app.view.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PermissionLocationActivity extends BaseAgoraActivity {
    @BindView(2131363923)
    MyVideoView mWebpImage;

    /**
     * Only the denial callback does anything; the grant comes through onRequestPermissionsResult.
     * Granted and denied both go through proceedAfterLocationPermission, so the result never keeps
     * the user on this screen.
     */
    private OnAgoraPermissionListener permissionListener =
            new OnAgoraPermissionListener() {
                @Override
                public void onCallPermissionsGranted() {

                }

                @Override
                public void onAllPermissionsGranted() {

                }

                @Override
                public void onPermissionChanged() {

                }

                @Override
                public void onCameraGranted() {

                }

                @Override
                public void onAudioGranted() {

                }

                @Override
                public void onAudioDenied() {

                }

                @Override
                public void onCameraNeverAskAgain() {

                }

                @Override
                public void onAudioNeverAskAgain() {

                }

                @Override
                public void onBluetoothResult() {

                }

                @Override
                public void onPermissionDenied() {
                    proceedAfterLocationPermission(false);
                }
            };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558446);
        ButterKnife.bind(this);
        setPermissionListener(permissionListener);
        // Runs after ButterKnife.bind, because playLocationVideo passes mWebpImage to
        // VideoViewUtil and the field is only filled by the bind.
        playLocationVideo();
    }

    // Copies a raw resource into app-private storage so the video view can play it from a file
    private File copyRawVideoToFile(String filename, int videoResId) {
        // Both streams are closed by try-with-resources, whether the copy finishes or throws.
        try (FileOutputStream outputStream = openFileOutput(filename, MODE_PRIVATE);
             InputStream inputStream = getResources().openRawResource(videoResId)) {
            // Copies in 1 KB chunks and writes only len bytes each time, so a short last chunk is
            // handled: a 2500-byte video is written as 1024, 1024 and 452 bytes, and then read
            // returns -1.
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff,0,len);
            }
        } catch (Exception e){
            e.printStackTrace();
            // Removes the half-written file so that the exists check in playLocationVideo does not
            // take a partial copy for a finished one on the next visit.
            getFileStreamPath(filename).delete();
            return null;
        }

        File file = getFileStreamPath(filename);
        if (file.exists()) {
            return file;
        } else {
            throw new RuntimeException("video file has problem, are you sure you have "
                    + filename + " in res/raw folder?");
        }
    }

    private void playLocationVideo() {
        // Reuses the file left by an earlier visit and copies the raw resource only when that file
        // is not there yet.
        File videoFile = getFileStreamPath("location.mp4");
        if (!videoFile.exists()) {
            videoFile = copyRawVideoToFile("location.mp4", 2131886087);
        }
        VideoViewUtil.playVideo(mWebpImage, videoFile);
    }

    @OnClick(2131361916)
    public void onAllowClick() {
        // Drops a tap that DoubleClickUtil counts as a double click, so a fast double tap does not
        // send two permission requests.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Both location levels are asked for in one request, and 7 is the code that
        // onRequestPermissionsResult matches to recognise this request.
        ActivityCompat.requestPermissions(this,
                new String[] {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                ,
                7);
    }

    @OnClick(2131361917)
    public void onLaterClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // Skipping takes the same path as a refused request.
        proceedAfterLocationPermission(false);
    }

    private void proceedAfterLocationPermission(boolean isLocationGranted) {
        // Notification state is read at the moment of leaving, so a user who has already enabled
        // notifications never sees the notification screen.
        boolean isNotificationGranted = NotificationUtil.isNotificationEnabled(this);
        if (isNotificationGranted) {
            ActivityUtil.startMainPage(this);
        } else {
            ActivityUtil.startActivity(this, PermissionNotificationActivity.class);
        }
        // Called in both branches, so Back from the next screen does not return to this prompt.
        finish();
    }

    /**
     * The base class answers the camera, microphone and bluetooth requests; the location request
     * (code 7) is answered here. Granted or not, the user moves on.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to the base class first, code 7 included, and only then is code 7
        // handled here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 7) {
            // Only the first entry is checked, which is coarse location because it is first in the
            // array requested in onAllowClick. An empty array counts as not granted.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            proceedAfterLocationPermission(granted);
        }
    }

    @Override
    protected void onDestroy() {
        // Suspends playback before teardown. The null check skips this if the view was never
        // bound.
        if (mWebpImage != null) {
            mWebpImage.suspend();
        }
        super.onDestroy();
    }

    @Override
    public boolean canShowBackpackPop(@Nullable CombinedConversationWrapper wrapper) {
        // Returns false for every wrapper, null included.
        return false;
    }
}
