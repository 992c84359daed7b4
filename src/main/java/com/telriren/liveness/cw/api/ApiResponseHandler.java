/*
 * Handles the server reply to a submitted liveness result: a parsable body goes to
 * LivenessEntry.handleSuccess, and a transport failure marks the face result as failed and reports
 * an error.
 */
package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.api.network.Callback2;
import com.telriren.liveness.cw.libproject.Builder;

import org.json.JSONObject;

/**
 * 提交验证结果API的响应监听回调.
 */

class ApiResponseHandler implements Callback2 {

    @Override
    public void onSuccess(String response) {
        // Malformed JSON and any exception thrown inside handleSuccess both end up here and are
        // reported as code 60004.
        try {
            JSONObject payload = new JSONObject(response);
            // Save as global variable
            LivenessEntry.handleSuccess(payload);
        } catch (Throwable e) {
            LivenessEntry.reportError(60004, e.getMessage());
            // Handle JSON or other exceptions
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String error) {
        Builder.setFaceResult(TDLiveness.mContext, 2);
        LivenessEntry.reportError(60002, error);
    }
}
