/*
 * Event handler that acts on entering the second discover stage: it asks the view to report a chat
 * end when the match stage helper says one is needed. A config flag fetched asynchronously in the
 * constructor enables it, so accepts rejects every event until that fetch succeeds with the flag
 * set. reportPending records whether the last handled event triggered a report, and isPending
 * returns it.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppPornConfig;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;

/**
 * 进入发现页第二阶段时，按配置补充上报视频聊天结束
 * */
public class ChatEndReportHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private boolean videoEndReportEnabled;
    private boolean reportPending;
    public ChatEndReportHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;

        AppInformationHelper.getInstance().getAppPornConfig(new BaseGetObjectCallback<AppPornConfig>() {
            @Override
            public void onFetched(AppPornConfig object) {
                // A null config sets the flag to false. The error callback leaves it at its
                // default of false.
                videoEndReportEnabled = object != null && object.isEnableVideoEndReport();
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return reportPending;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return videoEndReportEnabled
                && event instanceof EnterDiscoverTwoStageEvent
                && !"reporting".equals(MatchSessionEventUtil.getCurrentState());
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (MatchStageHelper.getInstance().needReportChatEnd()) {
            view.reportChatEnd();
            reportPending = true;
        } else {
            reportPending = false;
        }
        // Returns false on both branches; the report only changes reportPending.
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
