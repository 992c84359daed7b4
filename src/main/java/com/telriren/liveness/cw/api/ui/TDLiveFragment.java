package com.telriren.liveness.cw.api.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telriren.liveness.cw.R;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.LiveResultActivity;
import com.telriren.liveness.cw.libproject.callback.FaceStageCallback;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.config.CwBaseUiConfig;
import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.libproject.live.CwBaseLiveFragment;

/**
 * The detection page: the page background with the action tip, detection running while the
 * page is shown. Its outcome goes to the config's callbacks and, when the config asks for it,
 * to the result page.
 */
public class TDLiveFragment extends CwBaseLiveFragment {

    private static final int RESULT_PASS = 618;
    /** The user left the page with back. */
    private static final int CANCEL_BACK = 711;

    private TextView tipsView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CwBaseUiConfig ui = Builder.getCwLiveConfig().getCwBaseUiConfig();
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(ui.getLiveBackgroundColor());
        tipsView = new TextView(inflater.getContext());
        tipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ui.getActionTipsTextSize());
        tipsView.setTextColor(ui.getActionTipsTextColor());
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(R.string.td_live_tip_prepare);
        root.addView(tipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.startDetect();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            presenter.stopDetect();
        }
    }

    @Override
    public void onStageChanged(int stage, int progress) {
        if (tipsView != null) {
            tipsView.setText(R.string.td_live_tip_face);
        }
        FaceStageCallback callback = Builder.getCwLiveConfig().getFaceStageCallback();
        if (callback != null) {
            callback.onStage(stage, progress);
        }
    }

    @Override
    public void onDetectSuccess(String faceData, String hackParams, byte[] bestFace) {
        CwLiveConfig config = Builder.getCwLiveConfig();
        if (config.getFrontDetectCallback() != null) {
            config.getFrontDetectCallback().onLivenessSuccess(faceData, hackParams);
        }
        if (config.getFrontLiveCallback() != null) {
            config.getFrontLiveCallback().onFrontLivessFace(bestFace, 0);
        }
        finishWith(RESULT_PASS, bestFace, config.isShowSuccessResultPage());
    }

    @Override
    public void onDetectFail(ErrorInfo errorInfo) {
        CwLiveConfig config = Builder.getCwLiveConfig();
        if (config.getFrontDetectCallback() != null) {
            config.getFrontDetectCallback().onLivenessFail(errorInfo);
        }
        finishWith(errorInfo.getErrorCode(), null, config.isShowFailResultPage());
    }

    private void finishWith(int resultCode, byte[] bestFace, boolean showResultPage) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (showResultPage) {
            LiveResultActivity.start2LiveFrontResultActivity(activity, resultCode,
                    Builder.getCwLiveConfig().getHackMode() == 1, bestFace);
        }
        activity.finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FrontDetectCallback callback = Builder.getCwLiveConfig().getFrontDetectCallback();
        if (callback != null) {
            callback.onLivenessCancel(CANCEL_BACK);
        }
    }
}
