/*
 * Interprets the reply to init's request. A recognised success code stores the transaction id and
 * server URL in LivenessEntry and launches capture through startLiveness. Any other code is passed
 * to the caller with the server's message and log id. Transport failures and parse errors are
 * reported to the caller and also posted back to the server with a listener that ignores the
 * reply.
 */
package com.telriren.liveness.cw.api;

import android.content.Context;
import android.text.TextUtils;

import com.telriren.liveness.cw.api.network.RequestBuilder2;
import com.telriren.liveness.cw.api.network.Callback2;

import org.json.JSONObject;

/**
 * 初始化请求的响应监听回调.
 */
class VerifyResponseHandler implements Callback2 {

    /**
     * Kept from init: the context launches capture, and the option supplies the partner
     * credentials and timeout for error reports.
     */
    final Context context;
    final TDLivenessOption option;

    VerifyResponseHandler(Context context, TDLivenessOption option) {
        this.context = context;
        this.option = option;
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject payload = new JSONObject(response);
            // Check whether is success or not
            String respCode = payload.optString(LivenessEntry.decodeXor(""), payload.optString(LivenessEntry.decodeHexXor("", 20)));
            if (LivenessEntry.decodeHexXor("", 60).equals(respCode) || respCode.equals(LivenessEntry.decodeHexXor("", 105))) {
                // Success
                JSONObject result = payload.getJSONObject(LivenessEntry.decodeXor(""));
                LivenessEntry.transactionId = result.optString(LivenessEntry.decodeXor(""));
                LivenessEntry.serverUrl = result.optString(LivenessEntry.decodeXor(""));
                String sceneId = result.optString(LivenessEntry.decodeXor(""));
                String flowId = payload.optString(LivenessEntry.decodeXor(""));
                if (TextUtils.isEmpty(LivenessEntry.transactionId)) {
                    // The empty message makes notifyError use the text looked up for 50003.
                    LivenessEntry.reportError(50003, "");
                } else {
                    // serverUrl is passed as the action sequence and transactionId as the session
                    // value.
                    LivenessEntry.startLiveness(context, LivenessEntry.serverUrl, LivenessEntry.transactionId, flowId, sceneId);
                }
            } else {
                String errorMsg = payload.optString(LivenessEntry.decodeXor(""), payload.optString(LivenessEntry.decodeHexXor("", 4)));
                String logId = payload.optString(LivenessEntry.decodeXor(""));
                // The server's own code becomes the error code, and the log id goes to the caller
                // as the third argument.
                LivenessEntry.notifyError(respCode, errorMsg, logId);
            }
        } catch (Throwable e) {
            LivenessEntry.reportError(60003, e.getMessage());
            // transactionId may still be empty here if parsing failed before it was set.
            RequestBuilder2.postFormatted(60003, e.getMessage(), "", LivenessEntry.transactionId, LivenessEntry.requestId, option.getPartnerCode(), option.getPartnerKey(), option.getHttpTimeout(), LivenessEntry.noOpListener);
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(String error) {
        // Stop progress
        LivenessEntry.reportError(60001, error);
        // Reports 60001 to the caller first, which also clears inProgress, then posts the failure
        // to the server.
        RequestBuilder2.postFormatted(60001, error, "", LivenessEntry.transactionId, LivenessEntry.requestId, option.getPartnerCode(), option.getPartnerKey(), option.getHttpTimeout(), LivenessEntry.noOpListener);
    }


}
