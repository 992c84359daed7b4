package com.telriren.liveness.cw.api;

import android.content.Context;

import com.telriren.liveness.cw.libproject.Builder;

/**
 * Entry of the liveness module: region and language names the options use, the SDK version sent
 * with each request, and the call that opens a liveness session.
 */
public class TDLiveness {

    public static final String COUNTRY_CN = "cn";
    public static final String COUNTRY_US = "us";
    public static final String COUNTRY_SG = "sg";
    public static final String COUNTRY_IDNA = "idna";
    public static final String COUNTRY_FRA = "fra";
    public static final String COUNTRY_TEST = "test";

    public static final String LANG_CN = "cn";

    /** Application context of the running session; the result broadcasts go through it. */
    public static Context mContext;

    public static String getSDKVersion() {
        return Builder.getSdkVersion();
    }

    /**
     * Verifies the ticket with the liveness server and, when it is accepted, opens the liveness
     * pages. The callback gets the server's verdict or the error that ended the session.
     */
    public static void showLiveness(Context context, TDLivenessOption option, String ticketId,
                                    TDShowLivenessCallback callback) {
        mContext = context.getApplicationContext();
        LivenessEntry.init(mContext, option, ticketId, callback);
    }
}
