// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): outcome of an SDK operation; a() is the success call, as the app's code names it.
package com.faceunity.core.callback;

public interface OperateCallback {
    void a(int code, String msg);

    void onFail(int errCode, String errMsg);
}
