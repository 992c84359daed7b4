package com.telriren.liveness.cw.libproject.live;

import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * The detection page and the logic driving it.
 */
public interface LiveContract {

    interface LivePresenter {
        /** Starts the engine and the detection; the view hears the outcome. */
        void startDetect();

        /** Stops the detection and releases the engine. */
        void stopDetect();
    }

    interface LiveFragmentView {
        void setPresenter(LivePresenter presenter);

        /** A detection step, e.g. the tip for the current action. */
        void onStageChanged(int stage, int progress);

        /** The detection passed: the data to verify and the best face image. */
        void onDetectSuccess(String faceData, String hackParams, byte[] bestFace);

        void onDetectFail(ErrorInfo errorInfo);
    }
}
