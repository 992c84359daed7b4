/*
 * Asks the user for microphone access over a looping intro video, then moves on. onCreate binds
 * the views, registers a permission listener with BaseAgoraActivity, plays the video and shows the
 * later button if the stored audio never-ask flag is set. The allow button calls the base class's
 * microphone request, and the outcome comes back through the listener. A grant runs
 * proceedAfterPermission, never-ask shows the later button, and a plain denial asks again.
 * proceedAfterPermission opens the main page or the location permission screen, and finishes this
 * activity in both cases.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.VideoViewUtil;
import com.quasaza.chacha.app.view.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 麦克风权限申请，部份功能使用了 {@link BaseAgoraActivity} 的功能
 */
public class PermissionAudioActivity extends BaseAgoraActivity {

    /**
     * Plays the intro video from the file that setupVideo copies out of raw resources; it is
     * suspended in onDestroy.
     */
    @BindView(2131363923)
    MyVideoView mWebpImage;

    @BindView(2131361913)
    View mLaterView;
    /**
     * 基类 {@link BaseAgoraActivity} 定义的一些权限回调（未全用）
     */
    private BaseAgoraActivity.OnAgoraPermissionListener permissionListener = new BaseAgoraActivity.OnAgoraPermissionListener() {
        @Override
        public void onAudioGranted() {
            // A microphone grant moves the user on at once.
            proceedAfterPermission(true);
        }

        @Override
        public void onAudioNeverAskAgain() {
            // Gives the user a way out once the system will no longer show the permission dialog.
            mLaterView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPermissionDenied() {
            // A denial asks again straight away, while the system still shows its dialog; after
            // "don't ask again" the base class reports the never-ask case instead, and asking
            // again would only be refused at once, over and over.
            if (ActivityCompat.shouldShowRequestPermissionRationale(PermissionAudioActivity.this, Manifest.permission.RECORD_AUDIO)) {
                requestMicrophonePermission();
            }
        }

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
        public void onAudioDenied() {

        }

        @Override
        public void onCameraNeverAskAgain() {

        }

        @Override
        public void onBluetoothResult() {

        }
    };

    @Override
    public boolean canShowBackpackPop(@Nullable CombinedConversationWrapper combinedConversationWrapper) {
        return false;
    }

    /**
     * Copies a raw resource into app-private storage. A copy error is printed, the partial file
     * deleted and null returned. Otherwise it throws if the file does not exist afterwards.
     */
    private File copyRawResourceToFile(String fileName, int resourceId) {
        // MODE_PRIVATE writes into app-private storage and replaces any existing file of that
        // name; try-with-resources closes both streams even when the copy fails.
        try (FileOutputStream fos = openFileOutput(fileName, Context.MODE_PRIVATE);
             InputStream is = getResources().openRawResource(resourceId)) {
            byte buf[] = new byte[1024];
            int len;

            // read returns -1 at end of stream, and only len bytes are written because the last
            // chunk may be short: a 2500-byte resource is written as 1024, 1024 and 452 bytes.
            while ((len = is.read(buf)) != -1)
                fos.write(buf, 0, len);
        } catch (Exception e) {
            e.printStackTrace();
            getFileStreamPath(fileName).delete();
            return null;
        }

        File ret = getFileStreamPath(fileName);
        if (!ret.exists())
            throw new RuntimeException("video file has problem, are you sure you have " + fileName + " in res/raw folder?");

        return ret;
    }

    private void setupVideo() {
        // The copy happens only when the file is absent, so later launches reuse it; after a
        // failed copy the value passed on is null.
        File audioFile = getFileStreamPath("audio.mp4");
        if (!audioFile.exists()) {
            audioFile = copyRawResourceToFile("audio.mp4", 2131886080);
        }

        VideoViewUtil.playVideo(mWebpImage, audioFile);
    }

    /**
     * 检查定位权限申请并使用
     */
    private void proceedAfterPermission(boolean success) {
        // The location screen is skipped when location is already granted or when the stored
        // location never-ask flag is set.
        boolean locationNeverAsk = SharedPrefUtils.getInstance().getBoolean("LOCATION_PERMISSION_NEVER_ASK");
        if (PermissionUtil.hasLocationPermission() || locationNeverAsk) {
            // 定位权限已打开，或者提示过永不再询问
            ActivityUtil.toMainPage(this);
        } else {
            // 跳转到定位权限的界面
            ActivityUtil.startActivity(this, PermissionLocationActivity.class);
        }
        // Runs on both branches, so this screen leaves the back stack once the user moves on.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 109 is handled, and only if the microphone is now granted. The stored
        // audio never-ask flag is then cleared so the later button starts hidden next time, and
        // the flow moves on. Without the grant nothing happens.
        switch (requestCode) {
            case 109:
                if (PermissionUtil.hasAudioPermission()) {
                    SharedPrefUtils.getInstance()
                            .putBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
                    proceedAfterPermission(true);
                    mLaterView.setVisibility(View.GONE);
                }
        }
    }

    @OnClick
    public void onAllowClick() {
        // Rapid repeated taps are dropped here as well as by the binding's debouncing click
        // listener.
        if (DoubleClickUtil.isFastClick())
            return;

        requestMicrophonePermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558444);

        ButterKnife.bind(this);

        // Set audio permission listener
        setPermissionListener(permissionListener);

        setupVideo();

        // The later button starts visible only when the stored audio never-ask flag is true.
        boolean audioLaterShow = SharedPrefUtils.getInstance()
                .getBoolean("AUDIO_PERMISSION_NEVER_ASK");
        mLaterView.setVisibility(audioLaterShow ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (mWebpImage != null) {
            mWebpImage.suspend();
        }

        super.onDestroy();
    }

    @OnClick
    public void onLaterClick() {
        if (DoubleClickUtil.isFastClick())
            return;

        // Leaves the permission flow without asking; ActivityUtil.skipPermission decides where the
        // user goes.
        ActivityUtil.skipPermission(this);
    }
}
