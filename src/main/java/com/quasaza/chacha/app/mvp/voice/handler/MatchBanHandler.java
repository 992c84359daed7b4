/*
 * Event handler in the voice screen's dispatch chain that tracks the current user's ban state. Ban
 * changes arrive as EventBus messages on the main thread. Each one is written into the shared
 * OldUser and saved through CurrentUserHelper, after which isPending reports any nonzero banned
 * type. On entering the first discover stage, it asks the view to show the app config and user.
 * The constructor registers with EventBus, so destroy must be called to unregister.
 */
package com.quasaza.chacha.app.mvp.voice.handler;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchBanHandler implements BaseEventHandler {
    private AppConfigInformation appConfig;
    private VoiceContract.View view;
    private OldUser currentUser;
    private VoiceContract.Presenter presenter;

    public MatchBanHandler(AppConfigInformation appConfig, OldUser currentUser, VoiceContract.View view, VoiceContract.Presenter presenter) {
        this.appConfig = appConfig;
        this.currentUser = currentUser;
        this.view = view;
        this.presenter = presenter;
        EventBus.getDefault().register(this);
    }

    /**
     * Does nothing when either currentUser or view is null. Otherwise it changes the in-memory
     * user first, then saves that same object through CurrentUserHelper with a SimpleCallback.
     */
    private void updateBannedType(int bannedType) {
        if (currentUser != null && view != null) {
            currentUser.setBannedType(bannedType);
            CurrentUserHelper.getInstance().setCurrentUser(currentUser, new BaseSetObjectCallback.SimpleCallback<>());
        }
    }

    @Override
    public boolean isPending(BaseEvent event) {
        // Any nonzero banned type counts as pending. For example, 2 after onUserTemporaryBan is
        // pending, while 0 after onUserUnBan is not.
        return currentUser.getBannedType() != 0;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return currentUser != null && event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (appConfig != null && currentUser != null) {
            view.showConfigUser(appConfig, currentUser);
        }
        // Returns false whether or not the view was updated.
        return false;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onTriggered() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PermanentBanMessageEvent event) {
        // Permanent bans store 1, temporary bans 2 and unbans 0, all through updateBannedType.
        updateBannedType(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(TemporaryBanMessageEvent event) {
        updateBannedType(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(UnbanMessageEvent event) {
        updateBannedType(0);
    }
}
