package com.telriren.liveness.cw.libproject.callback;

/**
 * Progress of the detection: the stage index and the percentage done in it.
 */
public interface FaceStageCallback {
    void onStage(int stage, int progress);
}
