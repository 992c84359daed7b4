/*
 * Abstract base for tasks that act on a DiscoverCommonChannelEventListener. Subclasses reach the
 * listener through getPresenter and supply run themselves.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public abstract class BasePresenterRunnable implements Runnable {
    private static final Logger logger = LoggerFactory.getLogger(BasePresenterRunnable.class);
    /**
     * An instrumentation handle is created for each instance; it is transient, so Java
     * serialization leaves it out.
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    protected DiscoverCommonChannelEventListener mListener;

    public BasePresenterRunnable(DiscoverCommonChannelEventListener listener) {
        mListener = listener;
    }

    /**
     * Despite its name, this returns the channel event listener passed to the constructor.
     */
    protected DiscoverCommonChannelEventListener getPresenter() {
        return mListener;
    }

    public static Logger getLogger() {
        return logger;
    }

    @Override
    public abstract void run();
}
