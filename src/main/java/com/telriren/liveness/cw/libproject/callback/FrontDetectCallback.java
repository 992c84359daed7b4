package com.telriren.liveness.cw.libproject.callback;

import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * Outcome of the liveness pages: the detection result to verify, a failure with its code
 * (710 permission refused, 717 no usable page, ...) or a cancel by the user (711 back pressed).
 */
public interface FrontDetectCallback {
    void onLivenessSuccess(String faceData, String hackParams);

    void onLivenessFail(ErrorInfo errorInfo);

    void onLivenessCancel(int code);
}
