/*
 * Remembers the user id from the latest PcGirlOnlineMessageEvent, received on the main thread
 * through EventBus. When the first discover stage is entered, it passes that id to
 * presenter.onUserBlocked. onTriggered clears the id to 0, and 0 means there is nothing to act on,
 * so accepts and handleEvent both ignore it.
 */
package com.quasaza.chacha.app.mvp.voice.handler;

import com.quasaza.chacha.app.event.PcGirlOnlineMessageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VoicePcGirlOnlineHandler implements BaseEventHandler {
    private long onlineGirlId;
    private VoiceContract.Presenter presenter;

    public VoicePcGirlOnlineHandler(VoiceContract.Presenter presenter) {
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onTriggered() {
        onlineGirlId = 0;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return false;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return onlineGirlId != 0 && event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (onlineGirlId == 0) {
            return false;
        }
        // Returns false after calling the presenter, the same as when no id is stored.
        presenter.onUserBlocked(onlineGirlId);
        return false;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPcGirlStateChange(PcGirlOnlineMessageEvent event) {
        // Each event overwrites the stored id, so only the most recent id reaches the presenter.
        onlineGirlId = event.getUserId();
    }
}
