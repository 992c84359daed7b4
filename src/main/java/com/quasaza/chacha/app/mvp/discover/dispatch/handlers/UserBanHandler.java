/*
 * Keeps the current user's ban type in sync with ban, temporary-ban and unban messages on the
 * EventBus. It also shows the boost prompt when the discover first stage is entered. Each message
 * updates the shared OldUser object and saves it through CurrentUserHelper. isPending then reports
 * a non-zero ban type.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserBanHandler implements BaseEventHandler {
    private AppConfigInformation config;
    private OldUser user;
    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;

    public UserBanHandler(AppConfigInformation config, OldUser user, DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.config = config;
        this.user = user;
        this.view = view;
        this.presenter = presenter;
        // Registering in the constructor requires destroy to be called, so the bus does not keep
        // this handler alive after the discover screen goes away.
        EventBus.getDefault().register(this);
    }

    /**
     * Mutates the same OldUser instance passed to the constructor, so other holders of that
     * reference see the new ban type at once. The save result is ignored through the simple
     * callback.
     */
    private void applyBanType(int bannedType) {
        if (user == null || view == null) {
            return;
        }
        user.setBannedType(bannedType);
        CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
    }

    @Override
    public boolean isPending(BaseEvent event) {
        // Zero is the value written on unban; 1 (permanent) and 2 (temporary) both make this true.
        return user.getBannedType() != 0;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (config == null || user == null) {
            return false;
        }
        view.showBoostPrompt(config, user);
        // Returns false even after showing the prompt.
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        // A null user rejects every event, which also keeps isPending's user dereference from
        // running on null.
        return user != null && event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserPermanentBan(PermanentBanMessageEvent event) {
        applyBanType(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserTemporaryBan(TemporaryBanMessageEvent event) {
        applyBanType(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserUnBan(UnbanMessageEvent event) {
        applyBanType(0);
    }
}
