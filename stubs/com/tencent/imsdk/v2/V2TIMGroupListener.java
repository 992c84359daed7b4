// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): group events.
package com.tencent.imsdk.v2;

public abstract class V2TIMGroupListener {
    public void onReceiveRESTCustomData(String groupID, byte[] customData) {
    }
}
