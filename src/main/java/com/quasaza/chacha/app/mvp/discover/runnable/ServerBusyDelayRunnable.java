/*
 * BasePresenterRunnable subclass whose run only calls onCallDisconnected on the channel listener,
 * without calling the NBS hooks itself.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.listener.DiscoverCommonChannelEventListener;

public class ServerBusyDelayRunnable extends BasePresenterRunnable {

    public ServerBusyDelayRunnable(DiscoverCommonChannelEventListener signalingListener) {
        super(signalingListener);
    }

    @Override
    public void run() {
        getPresenter().onCallDisconnected();
    }
}
