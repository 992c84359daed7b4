// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): outcome of a call that returns a value.
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
