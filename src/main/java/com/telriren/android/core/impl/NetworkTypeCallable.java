/*
 * Wraps a Context in a ThrowingCallable whose call2 returns whatever NetworkTypeHelper.resolve
 * gives for that context, so the lookup can be passed as a step, for example to TimeoutCallable.
 */
package com.telriren.android.core.impl;

import android.content.Context;
import com.telriren.android.core.impl.task.ThrowingCallable;

final class NetworkTypeCallable implements ThrowingCallable {

    private final Context context;

    private NetworkTypeCallable(Context context) {
        this.context = context;
    }

    static NetworkTypeCallable create(Context context) {
        return new NetworkTypeCallable(context);
    }

    @Override
    public Object call2() {
        return NetworkTypeHelper.resolve(context);
    }
}
