package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.api.messages.ErrorMessages;
import com.telriren.liveness.cw.libproject.Builder;
import com.telriren.liveness.cw.libproject.callback.FrontDetectCallback;
import com.telriren.liveness.cw.libproject.entity.ErrorInfo;

/**
 * Receives the liveness pages' outcome: a finished detection goes to the server for its verdict,
 * a failure or a cancel ends the session with its code.
 */
class FrontDetectHandler implements FrontDetectCallback {

    @Override
    public void onLivenessSuccess(String faceData, String hackParams) {
        LivenessEntry.submitResult(faceData, hackParams);
    }

    @Override
    public void onLivenessFail(ErrorInfo errorInfo) {
        if (TDLiveness.mContext != null) {
            Builder.setFaceResult(TDLiveness.mContext, Builder.FACE_LIVE_FAIL);
        }
        int code = errorInfo.getErrorCode();
        LivenessEntry.reportError(code, ErrorMessages.messageForCode(code));
    }

    @Override
    public void onLivenessCancel(int code) {
        LivenessEntry.reportError(code, ErrorMessages.messageForCode(code));
    }
}
