// Stand-in for the JusTalk Cloud SDK's com.justalk.cloud.lemon.MtcConstants (not served): the result codes.
package com.justalk.cloud.lemon;

public final class MtcConstants {
    public static final int ZOK = 0;
    public static final int ZFAILED = 1;

    private MtcConstants() {
    }
}
