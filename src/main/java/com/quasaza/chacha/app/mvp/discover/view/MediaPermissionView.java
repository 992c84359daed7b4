/*
 * Shows a permission prompt in which the camera, audio and location rows each stay visible only
 * while that permission is missing. Stored never-ask flags decide whether a settings button or a
 * next button is offered. ButterKnife fills the annotated fields in the constructor, so every
 * other method relies on that binding. refreshVisibility re-reads the permissions and flags on
 * each call, and the two button clicks are forwarded to the Listener. destroy hides the root and
 * drops it, after which hideView does nothing.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;

public class MediaPermissionView implements BaseDiscoverView {
    @BindView(R.id.permission_content_camera)
    View cameraContent;

    @BindView(R.id.permission_content_record_audio)
    View audioContent;

    @BindView(R.id.permission_content_location)
    View locationContent;

    @BindView(R.id.content_permission_setting)
    View settingBtn;

    @BindView(R.id.btn_next)
    View nextBtn;

    private View rootView;
    private Listener listener;

    public MediaPermissionView(View contentView) {
        rootView = contentView;
        ButterKnife.bind(this, rootView);
    }

    public void hideView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void setListener(Listener l) {
        listener = l;
    }

    public void refreshVisibility() {
        boolean audioGranted = PermissionUtil.hasAudioPermission();
        boolean cameraGranted = PermissionUtil.hasCameraPermission();
        boolean locationGranted = PermissionUtil.hasLocationPermission();

        cameraContent.setVisibility(cameraGranted ? View.GONE : View.VISIBLE);
        audioContent.setVisibility(audioGranted ? View.GONE : View.VISIBLE);
        locationContent.setVisibility(locationGranted ? View.GONE : View.VISIBLE);

        // Only the camera and audio flags are read, and each defaults to false when never stored.
        // If either is true, settings replaces next, since asking again would not show a prompt.
        boolean audioNeverAsk = SharedPrefUtils.getInstance().getBoolean("AUDIO_PERMISSION_NEVER_ASK", false);
        boolean cameraNeverAsk = SharedPrefUtils.getInstance().getBoolean("CAMERA_PERMISSION_NEVER_ASK", false);
        if (cameraNeverAsk || audioNeverAsk) {
            settingBtn.setVisibility(View.VISIBLE);
            nextBtn.setVisibility(View.GONE);
        } else {
            settingBtn.setVisibility(View.GONE);
            nextBtn.setVisibility(View.VISIBLE);
        }

        // The root is shown only after every row and button has been set, so the panel never
        // appears half-updated.
        rootView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        hideView();
        // Clearing the root makes any later hideView return early instead of touching a detached
        // view.
        rootView = null;
    }

    @OnClick(R.id.btn_next)
    public void onNextClick() {
        // A click is dropped when isFastClick reports true or no listener is set.
        if (!DoubleClickUtil.isFastClick() && listener != null) {
            listener.onNextRequested();
        }
    }

    @OnClick(R.id.content_permission_setting)
    public void onSettingClick() {
        if (!DoubleClickUtil.isFastClick() && listener != null) {
            listener.onSettingRequested();
        }
    }

    public interface Listener {
        void onNextRequested();

        void onSettingRequested();
    }
}
