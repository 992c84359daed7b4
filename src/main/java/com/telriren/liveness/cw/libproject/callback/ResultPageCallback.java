package com.telriren.liveness.cw.libproject.callback;

/**
 * Called when the result page closes: how it was closed (720 restart, 721 back on failure,
 * 722 confirmed or back on success) and the liveness result it showed (618 passed).
 */
public interface ResultPageCallback {
    void onResultPageFinish(int cancelCode, int resultCode);
}
