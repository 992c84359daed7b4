/*
 * Keeps the user on a screen until none of CCApplication.mediaPermissions is missing, with labels
 * that track CAMERA and RECORD_AUDIO. Tapping the button row shows a PermissionDialog, which
 * onCreate re-finds by its "permission_dialog" tag after recreation. onResume and
 * onRequestPermissionsResult both refresh that dialog and redraw the labels and ticks through
 * updatePermissionState. The activity finishes once onResume finds nothing missing, or once a
 * permission result contains no denial.
 */
package com.quasaza.chacha.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.views.PermissionDialog;

public class VideoPermissionActivity extends BaseActivity {

    @InjectView(R.id.enable_video_access)
    public TextView permissionVideoButton;

    @InjectView(R.id.enable_audio_access)
    public TextView permissionAudioButton;

    @InjectView(R.id.enable_video_access_tick)
    public ImageView permissionVideoButtonTick;

    @InjectView(R.id.enable_audio_access_tick)
    public ImageView permissionAudioButtonTick;

    @InjectView(R.id.permission_buttons)
    public LinearLayout permissionButtons;

    /**
     * Null until found by tag in onCreate or created on the first tap, so the settings prompts in
     * updatePermissionState are skipped until then.
     */
    private PermissionDialog permissionDialog;

    public void closeActivity(){
        VideoPermissionActivity.this.finish();
    }

    /**
     * A null argument means the missing list is recomputed here. A granted permission turns its
     * label grey and shows its tick, while a missing one turns it yellow and hides the tick. The
     * dialog, if present, gets one settings message naming what is missing: camera alone,
     * microphone alone, or both.
     */
    public void updatePermissionState(String[] missingPermissions){
        if(missingPermissions == null)
            missingPermissions = PermissionUtil.getMissingPermissions(this, CCApplication.mediaPermissions);
        boolean enableCamera = true;
        boolean enableAudio = true;
        for(String permission : missingPermissions){
            if("android.permission.CAMERA".equals(permission))
                enableCamera = false;
            if("android.permission.RECORD_AUDIO".equals(permission))
                enableAudio = false;
        }

        // Example: missing = {CAMERA} gives enableCamera false and enableAudio true, so only
        // access_des_camera is requested. With both missing, the two single messages are skipped
        // and only the combined one is sent.
        if(enableCamera) {
            permissionVideoButton.setTextColor(getResources().getColor(R.color.permission_enabled_grey));
            permissionVideoButtonTick.setVisibility(View.VISIBLE);
        } else {
            if(enableAudio && permissionDialog != null)
                permissionDialog.showSettingsDemand(R.string.access_des_camera);
            permissionVideoButton.setTextColor(getResources().getColor(R.color.primary_yellow));
            permissionVideoButtonTick.setVisibility(View.GONE);
        }

        if(enableAudio) {
            permissionAudioButton.setTextColor(getResources().getColor(R.color.permission_enabled_grey));
            permissionAudioButtonTick.setVisibility(View.VISIBLE);
        } else {
            if(enableCamera && permissionDialog != null)
                permissionDialog.showSettingsDemand(R.string.access_des_microphone);
            permissionAudioButton.setTextColor(getResources().getColor(R.color.primary_yellow));
            permissionAudioButtonTick.setVisibility(View.GONE);
        }

        if(!enableCamera && !enableAudio && permissionDialog != null)
            permissionDialog.showSettingsDemand(R.string.access_des_camera_microphone);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_permission);
        ButterKnife.inject(this);
        // Reuses a dialog still attached under the same tag used in onClick, such as after a
        // configuration change.
        permissionDialog = (PermissionDialog) getFragmentManager().findFragmentByTag("permission_dialog");
        permissionButtons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Creates the dialog once and shows it again under the same tag on later taps.
                if(permissionDialog == null)
                    permissionDialog = new PermissionDialog();
                permissionDialog.show(getFragmentManager(), "permission_dialog");
            }
        });
    }

    /**
     * An empty result array, as when a request is interrupted, contains no denial and so closes
     * the activity. The first denial redraws the state from a fresh lookup and keeps the screen
     * open.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionDialog != null)
            permissionDialog.refreshPermissionState();
        for (int index = 0, size = permissions.length; index < size; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                updatePermissionState(null);
                return;
            }
        }
        closeActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        String[] missingPermissions = PermissionUtil.getMissingPermissions(this, CCApplication.mediaPermissions);
        if(permissionDialog != null)
            permissionDialog.refreshPermissionState();
        // Passing the list avoids a second lookup; an empty list both shows every tick and closes
        // the screen.
        updatePermissionState(missingPermissions);
        if(missingPermissions.length == 0)
            this.closeActivity();
    }
}
