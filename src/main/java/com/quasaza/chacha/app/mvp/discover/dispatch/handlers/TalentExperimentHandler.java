/*
 * Decides, for each second-stage discover event, whether to show the talent-match experiment
 * dialog. The dialog needs a successful match, today's per-user flag unset, a match-success count
 * at or above the configured threshold, and current-user talent info that enables matching outside
 * the base group. dialogShown is rewritten on every handled event, so isPending reflects only the
 * latest one.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 通话才艺匹配实验弹框处理
 * */
public class TalentExperimentHandler implements BaseEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(TalentExperimentHandler.class);

    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private OldUser user;

    private boolean dialogShown;
    /**
     * user must be non-null, because its uid builds the per-user preference key.
     */
    public TalentExperimentHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter, OldUser user) {
        this.view = view;
        this.presenter = presenter;
        this.user = user;
    }

    /**
     * dialogShown为true说明这一次已经弹出了弹框
     * */
    @Override
    public boolean isPending(BaseEvent event) {
        return dialogShown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // The cast relies on accepts admitting only EnterDiscoverTwoStageEvent; any other event
        // type would throw ClassCastException here.
        EnterDiscoverTwoStageEvent secondStageEvent = (EnterDiscoverTwoStageEvent) event;
        //没有连线成功则不展示弹框
        if (!secondStageEvent.isMatchSuccess()) {
            dialogShown = false;
            return false;
        }

        // This handler only reads the key. The dialog is skipped whenever TimeUtil.isToday holds
        // for the stored value.
        boolean showed = TimeUtil.isToday(SharedPrefUtils.getInstance().getLong("IS_CLOSE_TANLENT_EXPERIMENT_DIALOG_" + user.getUid()));
        // Example: with the flag unset, a count of 5 against a threshold of 3 shows the dialog
        // only if talent matching is enabled and isTalentBaseGroup is false. A count of 2 skips
        // it.
        if (!showed &&
                MatchSuccessUtil.getUpdateMatchSuccessCount() >= FirebaseRemoteConfigHelper.getInstance().getTalentExperimentMatchCount() &&
                presenter.getCurrentUser() != null &&
                presenter.getCurrentUser().getVideoTalentInfo() != null &&
                presenter.getCurrentUser().getVideoTalentInfo().isEnableMatch() &&
                !presenter.getCurrentUser().getVideoTalentInfo().isTalentBaseGroup()) {
            view.showTalentExperimentDialog();
            dialogShown = true;
            // Returns false even after showing; only dialogShown records the show.
            return false;
        } else {
            dialogShown = false;
            return false;
        }
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {
    }
}
