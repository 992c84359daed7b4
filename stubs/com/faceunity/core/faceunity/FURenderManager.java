// Stand-in for the FaceUnity beauty SDK (com.faceunity.core): SDK start. The SDK starts only with a valid licence. No licence data
// is given to this build and the stand-in has nothing to verify one with, so every start is refused and no effect
// ever runs.
package com.faceunity.core.faceunity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.faceunity.core.callback.OperateCallback;
import com.faceunity.core.utils.FULogger;

public final class FURenderManager {
    /** The code the SDK reports when its licence check fails. */
    public static final int OPERATE_FAILED_AUTH = 10001;

    private static FULogger.LogLevel kitLogLevel = FULogger.LogLevel.ERROR;
    private static FULogger.LogLevel coreLogLevel = FULogger.LogLevel.ERROR;

    private FURenderManager() {
    }

    public static void e(FULogger.LogLevel level) {
        kitLogLevel = level;
    }

    public static void d(FULogger.LogLevel level) {
        coreLogLevel = level;
    }

    public static void c(Context context, byte[] auth, final OperateCallback callback) {
        final String reason = auth == null || auth.length == 0 ? "no licence data" : "licence not valid";
        new Handler(Looper.getMainLooper()).post(() -> callback.onFail(OPERATE_FAILED_AUTH, reason));
    }

    static boolean isAuthorized() {
        return false;
    }
}
