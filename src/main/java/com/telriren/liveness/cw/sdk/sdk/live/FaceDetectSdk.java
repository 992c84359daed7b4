package com.telriren.liveness.cw.sdk.sdk.live;

import android.content.Context;
import android.text.TextUtils;

/**
 * Stands in for the face-detection engine the liveness pages drive: a native library that checks
 * its licence before it runs. The engine is not part of this build, so {@link #cwInit} refuses
 * (no licence is valid without it) and no detection runs; the pages report the failure.
 */
public class FaceDetectSdk {

    public static final int CW_OK = 0;
    /** No licence was given. */
    public static final int CW_ERR_NO_LICENCE = -2;
    /** The engine is not available, so the licence cannot be checked. */
    public static final int CW_ERR_NO_ENGINE = -1;

    private boolean initialized;

    /**
     * Loads the engine with its licence.
     *
     * @return {@link #CW_OK} when the engine is ready, else an error code
     */
    public int cwInit(Context context, String licence, String appId, String appSecret, String tmUrl,
                      int detectMode, boolean bigModel) {
        initialized = false;
        if (TextUtils.isEmpty(licence)) {
            return CW_ERR_NO_LICENCE;
        }
        return CW_ERR_NO_ENGINE;
    }

    public String cwGetVersion() {
        if (!initialized) {
            throw new IllegalStateException("face detection engine not initialized");
        }
        return "";
    }

    public void cwRelease() {
        initialized = false;
    }
}
