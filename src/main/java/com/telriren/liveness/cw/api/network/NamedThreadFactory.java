/*
 * Gives every pool thread the single shared name in RequestExecutor.threadName.
 */
package com.telriren.liveness.cw.api.network;

import java.util.concurrent.ThreadFactory;

class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, RequestExecutor.threadName);
    }
}
