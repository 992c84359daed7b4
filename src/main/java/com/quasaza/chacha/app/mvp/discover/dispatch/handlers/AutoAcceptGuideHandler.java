/*
 * Offers the auto-accept guide dialog on second-stage discover events when the app config has
 * auto-accept off and the condition helper allows the guide. The constructor registers the handler
 * with the default EventBus, and destroy must be called to unregister it. While registered, each
 * AutoAcceptChangeEvent refetches the app config on the main thread and replaces the field that
 * handleEvent reads. guideShowing keeps the outcome of the latest handleEvent for isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.event.AutoAcceptChangeEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.AutoAcceptConditionHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoAcceptGuideHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private AppConfigInformation appConfig;

    private boolean guideShowing;

    public AutoAcceptGuideHandler(DiscoverContract.View view, AppConfigInformation appConfig) {
        this.view = view;
        this.appConfig = appConfig;
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return guideShowing;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // Stays false unless at least one of the two helper checks passes. A null config, or
        // auto-accept already on, therefore reports nothing pending.
        boolean shouldShown = false;
        if (appConfig != null && !appConfig.isAutoAccept() && AutoAcceptConditionHelper.INSTANCE.shouldShowAutoAcceptGuide()) {
            if (AutoAcceptConditionHelper.INSTANCE.canSkipMatch()) {
                view.showAutoAcceptGuideDialog(1);
                shouldShown = true;
            }
            // When both conditions hold, the later call wins and the guide shows type 2.
            if (AutoAcceptConditionHelper.INSTANCE.canSendMatchRequest()) {
                view.showAutoAcceptGuideDialog(2);
                shouldShown = true;
            }
        }
        guideShowing = shouldShown;
        return guideShowing;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * If the fetch fails, the previous config stays in place. A fetched null would make
     * handleEvent skip the guide until a later change event brings a config.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoAcceptChangeEvent(AutoAcceptChangeEvent event) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation object) {
                appConfig = object;
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
