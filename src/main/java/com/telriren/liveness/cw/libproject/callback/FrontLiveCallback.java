package com.telriren.liveness.cw.libproject.callback;

/**
 * Receives the best face image of a passed detection, with its quality score.
 */
public interface FrontLiveCallback {
    void onFrontLivessFace(byte[] bestFace, double faceScore);
}
