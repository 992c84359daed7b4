/*
 * Event handler that accepts only EnterMatchToFirstStageEvent instances and never reports them as
 * pending. Handling shows the network error on the view and returns false. onTriggered and destroy
 * do nothing.
 */
package com.quasaza.chacha.app.mvp.discover.runnable;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterMatchToFirstStageEvent;

public class DiscoverCheckMessageHandler implements BaseEventHandler {
    DiscoverContract.View view;

    public DiscoverCheckMessageHandler(DiscoverContract.View view){
        this.view = view;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return false;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        view.showNetworkError();
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // instanceof also matches subclasses and is false for a null event, so null is never
        // accepted.
        return event instanceof EnterMatchToFirstStageEvent;
    }
}
