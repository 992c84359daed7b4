// Stand-in for the RongCloud IM SDK (io.rong.imlib.model, vendor repository only): base of message contents, which
// encode themselves to bytes and travel as Parcelables.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    protected MessageContent() {
    }

    protected MessageContent(byte[] data) {
    }

    public abstract byte[] encode();
}
