/*
 * Shows the notification permission screen with a video that is copied from a raw resource into
 * app-private storage once and played from there after that. Allow hands the request to
 * NotificationUtil. Later opens MainActivity and closes this screen. Every onStart checks whether
 * notifications are enabled and, if they are, opens the main page and finishes, so coming back
 * here after granting moves the user on without another tap.
 */
package com.quasaza.chacha.app.mvp.permission;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.NotificationUtil;
import com.quasaza.chacha.app.util.VideoViewUtil;
import com.quasaza.chacha.app.view.MyVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class PermissionNotificationActivity extends BaseTwoPInviteActivity {

    @BindView(2131363923)
    MyVideoView mWebpImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558447);
        ButterKnife.bind(this);
        // Runs after the bind, because playback needs the bound mWebpImage.
        playNotificationVideo();
    }

    // Copies a raw resource into app-private storage so the video view can play it from a file
    private File copyRawVideoToFile(String filename, int videoResId) {
        try (FileOutputStream outputStream = openFileOutput(filename, MODE_PRIVATE);
             InputStream inputStream = getResources().openRawResource(videoResId)) {
            // Chunked copy: a 3000-byte file is written as 1024, 1024 and 952 bytes before read
            // returns -1.
            byte[] buff = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff,0,len);
            }
        } catch (Exception e){
            e.printStackTrace();
            // Deletes any partial file so the next visit copies again instead of playing a cut-off
            // video.
            getFileStreamPath(filename).delete();
            return null;
        }

        // Throws rather than return a path that does not exist, so playVideo gets an existing file
        // or, after a copy error, null.
        File file = getFileStreamPath(filename);
        if (file.exists()) {
            return file;
        } else {
            throw new RuntimeException("video file has problem, are you sure you have "
                    + filename + " in res/raw folder?");
        }
    }

    private void playNotificationVideo() {
        File videoFile = getFileStreamPath("notification.mp4");
        // Copies only when no earlier visit has left the file in place.
        if (!videoFile.exists()) {
            videoFile = copyRawVideoToFile("notification.mp4", 2131886093);
        }
        VideoViewUtil.playVideo(mWebpImage, videoFile);
    }

    @OnClick(2131361918)
    public void onAllowClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        // This screen stays open after the request is made. Leaving happens in onStart once
        // notifications report as enabled.
        NotificationUtil.requestNotificationPermission(this);
    }

    @OnClick(2131361919)
    public void onLaterClick() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startActivity(this, MainActivity.class);
        finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, including the first, so this screen closes at once if
        // notifications are already enabled when it opens.
        if (NotificationUtil.isNotificationEnabled(this)) {
            ActivityUtil.startMainPage(this);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Suspends playback before teardown, and is skipped if the view was never bound.
        if (mWebpImage != null) {
            mWebpImage.suspend();
        }
        super.onDestroy();
    }

    @Override
    public boolean canShowBackpackPop(@Nullable CombinedConversationWrapper wrapper) {
        return false;
    }
}
