/*
 * On entry to the discover two stage, shows either the accept education or the profile education.
 * It fires once the match session reaches a streak of at least 3 accepts or 3 skips. Each kind is
 * limited to once per day and two times in total, tracked in stored time and count keys.
 * handleEvent always returns false; the shown flag carries the outcome to isPending.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.business.MatchSessionEventUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UserEducationHandler implements BaseEventHandler {
    private static final Logger logger = LoggerFactory.getLogger(UserEducationHandler.class.getSimpleName());

    /**
     * Profile education keys end with the current user's id, so each user keeps separate counts;
     * the accept education keys carry no id and are shared.
     */
    private String lastEducationTimeKey;
    private String educationCountKey;

    private DiscoverContract.View view;
    private DiscoverContract.Presenter presenter;
    private boolean shown;
    private ViewHelper viewHelper;

    public UserEducationHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
        // The current user is read here, so it must be non-null when the handler is built.
        this.lastEducationTimeKey = "LAST_PROFILE_EDUCATION_TIME@" + presenter.getCurrentUser().getId();
        this.educationCountKey = "PROFILE_EDUCATION_COUNT@" + presenter.getCurrentUser().getId();
        this.viewHelper = view.getViewHelper();
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        logger.debug("onDispatch:getSequenceAccept() = {},getSequenceSkipped() = {}",
                MatchSessionEventUtil.getSequenceAccept(),
                MatchSessionEventUtil.getSequenceSkipped());
        // 判断有没有弹出dialog
        if (viewHelper != null && viewHelper.getDialogManager().isDialogShowing()) {
            shown = false;
            return false;
        }

        // Accept education is tried first, and profile education only when any accept check fails.
        // The count below 2 allows shows at counts 0 and 1, so the third attempt is blocked.
        if (MatchSessionEventUtil.getSequenceAccept() >= 3 &&
                TimeUtil.isBeforeToday(SharedPrefUtils.getInstance().getLong("LAST_ACCEPT_EDUCATION_TIME")) &&
                SharedPrefUtils.getInstance().getInt("ACCEPT_EDUCATION_COUNT") < 2) {
            view.showAcceptEducation();
            // Recording the time makes isBeforeToday false for the rest of the day, blocking a
            // second show.
            SharedPrefUtils.getInstance().putLong("LAST_ACCEPT_EDUCATION_TIME", System.currentTimeMillis());
            SharedPrefUtils.getInstance().putInt("ACCEPT_EDUCATION_COUNT",
                    SharedPrefUtils.getInstance().getInt("ACCEPT_EDUCATION_COUNT") + 1);
            shown = true;
        } else if (MatchSessionEventUtil.getSequenceSkipped() >= 3 &&
                TimeUtil.isBeforeToday(SharedPrefUtils.getInstance().getLong(lastEducationTimeKey)) &&
                SharedPrefUtils.getInstance().getInt(educationCountKey) < 2) {
            view.showProfileEducation();
            SharedPrefUtils.getInstance().putLong(lastEducationTimeKey, System.currentTimeMillis());
            SharedPrefUtils.getInstance().putInt(educationCountKey, SharedPrefUtils.getInstance().getInt(educationCountKey) + 1);
            shown = true;
        } else {
            shown = false;
        }
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
