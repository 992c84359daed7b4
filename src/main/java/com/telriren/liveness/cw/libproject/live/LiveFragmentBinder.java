package com.telriren.liveness.cw.libproject.live;

import android.content.Context;

import com.telriren.liveness.cw.libproject.config.CwLiveConfig;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;
import com.telriren.liveness.cw.sdk.sdk.live.FaceDetectSdk;
import com.telriren.liveness.cw.util.LoggerUtil;

/**
 * Binds a detection page to the engine under a config: it becomes the page's presenter, starts
 * the engine with the config's licence and tells the page how the detection went.
 */
public class LiveFragmentBinder implements LiveContract.LivePresenter {

    private final Context context;
    private final CwLiveConfig config;
    private final LiveContract.LiveFragmentView view;
    private FaceDetectSdk faceDetectSdk;

    public LiveFragmentBinder(Context context, CwLiveConfig config, LiveContract.LiveFragmentView view) {
        this.context = context.getApplicationContext();
        this.config = config;
        this.view = view;
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void startDetect() {
        if (faceDetectSdk != null || view == null) {
            return;
        }
        FaceDetectSdk sdk = new FaceDetectSdk();
        int ret = sdk.cwInit(context, config.getLicence(), config.getSessionId(), config.getFlowId(),
                config.getSceneId(), config.getHackMode(), false);
        if (ret != FaceDetectSdk.CW_OK) {
            LoggerUtil.e("LiveFragmentBinder.startDetect: engine init failed " + ret);
            sdk.cwRelease();
            view.onDetectFail(new ErrorInfo(ret));
            return;
        }
        faceDetectSdk = sdk;
        view.onStageChanged(0, 0);
    }

    @Override
    public void stopDetect() {
        if (faceDetectSdk != null) {
            faceDetectSdk.cwRelease();
            faceDetectSdk = null;
        }
    }
}
