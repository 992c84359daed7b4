/*
 * Fragment that shows whether camera and microphone permissions are granted and lets the user ask
 * for each. Each permission has a request view and an enabled view, and only one of the two is
 * visible at a time. onResume reapplies both pairs and the description, so changes made while the
 * fragment was not resumed appear when it returns. Clicks on the request views are passed to the
 * Listener.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AgoraPermissionFragment extends AbstractDiscoverSubFragment {
    private static final Logger logger = LoggerFactory.getLogger(AgoraPermissionFragment.class);

    private Unbinder viewUnbinder;

    @BindView(R.id.camera_request)
    TextView mCameraRequest;
    @BindView(R.id.camera_enabled)
    TextView mCameraEnabled;
    @BindView(R.id.microphone_request)
    TextView mMicrophoneRequest;
    @BindView(R.id.microphone_enabled)
    TextView mMicrophoneEnabled;
    @BindView(R.id.permission_des)
    TextView mPermissionDes;

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void updateCameraState() {
        boolean hasPermission = PermissionUtil.hasCameraPermission();
        logger.debug("onCameraPermissionChanged granted={}", hasPermission);
        // Views are null before onCreateView and after unbind, so each update skips any view that
        // is not bound.
        if (mCameraRequest != null) {
            mCameraRequest.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        }
        if (mCameraEnabled != null) {
            mCameraEnabled.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        }
    }

    public void updatePermissionDescription() {

        if (mPermissionDes == null) {
            return;
        }
        boolean cameraPermission = PermissionUtil.hasCameraPermission();
        boolean recordAudioPermission = PermissionUtil.hasRecordAudioPermission();

        // Each case with at least one permission missing sets the text from string resource
        // 2131952546. With both permissions granted no branch runs, and the text is left as it
        // was.
        if (!cameraPermission && !recordAudioPermission) {
            mPermissionDes.setText(ResourceUtil.getString(2131952546));
        }
        if (!cameraPermission && recordAudioPermission) {
            mPermissionDes.setText(ResourceUtil.getString(2131952546));

        }
        if (cameraPermission && !recordAudioPermission) {
            mPermissionDes.setText(ResourceUtil.getString(2131952546));

        }


    }

    public void updateMicrophoneState() {
        // Follows the same pattern as updateCameraState, for the record-audio permission.
        boolean hasPermission = PermissionUtil.hasRecordAudioPermission();
        logger.debug("onRecordAudioPermissionChanged granted={}", hasPermission);
        if (mMicrophoneRequest != null) {
            mMicrophoneRequest.setVisibility(hasPermission ? View.GONE : View.VISIBLE);
        }
        if (mMicrophoneEnabled != null) {
            mMicrophoneEnabled.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
        }
    }

    @OnClick(R.id.camera_request)
    public void onCameraRequestClicked() {
        // listener is not checked for null, so setListener must be called before a request view is
        // clicked.
        listener.onCameraRequested();
    }

    @OnClick(R.id.microphone_request)
    public void onMicrophoneRequestClicked() {
        listener.onMicrophoneRequested();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(2131558623, container, false);
        viewUnbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // viewUnbinder is set in onCreateView. Unbinding clears the view fields and click
        // listeners before the view is torn down.
        viewUnbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onSubHidden() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: with camera granted and microphone denied, camera_request hides and
        // camera_enabled shows. microphone_request shows, microphone_enabled hides, and the
        // description text is set.
        updateCameraState();
        updateMicrophoneState();
        updatePermissionDescription();
    }

    public interface Listener {
        void onCameraRequested();

        void onMicrophoneRequested();
    }
}
