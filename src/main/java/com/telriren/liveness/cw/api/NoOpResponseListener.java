package com.telriren.liveness.cw.api;

import com.telriren.liveness.cw.api.network.Callback2;

/**
 * 忽略响应的监听回调.
 */
class NoOpResponseListener implements Callback2 {

    @Override
    public void onSuccess(String response) {
        // do nothing
    }

    @Override
    public void onFailure(String error) {
        // do nothing
    }

}
