// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): outcome of a call that returns nothing.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
