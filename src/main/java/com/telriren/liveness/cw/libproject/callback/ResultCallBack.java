package com.telriren.liveness.cw.libproject.callback;

/**
 * Result of a liveness session: the status code (see Builder.FACE_*), the face score, the path
 * of the saved picture and a message.
 */
public interface ResultCallBack {
    void result(int livenessStatus, double faceScore, String livePicPath, String message);
}
