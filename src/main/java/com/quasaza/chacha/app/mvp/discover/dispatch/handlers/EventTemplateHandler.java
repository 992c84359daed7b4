/*
 * Shows the event template dialog on first-stage discover events when the account's template
 * enables it and enough days have passed since the last show. The decision finishes
 * asynchronously. handleEvent starts a reward-list fetch and returns true at once. The callback
 * then either drops the dialog because the reward was already claimed, or calls showDialog.
 * showDialog tracks the template, stores the show time and sets shown.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse;
import com.quasaza.chacha.app.helper.EventRewardHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.List;

public class EventTemplateHandler implements BaseEventHandler {
    private DiscoverContract.View view;
    private GetAccountInfoResponse accountInfo;

    /**
     * Set true only by showDialog, which can run after handleEvent has returned. isPending may
     * therefore read false right after handleEvent returned true.
     */
    private boolean shown;

    public EventTemplateHandler(DiscoverContract.View view, GetAccountInfoResponse accountInfo) {
        this.view = view;
        this.accountInfo = accountInfo;
    }

    private void showDialog(EventTemplateParameter parameter) {
        view.trackEventTemplate(parameter);
        //刷新上次显示时间
        SharedPrefUtils.getInstance().putLong("LAST_SHOW_EVENT_TEMPLATE_DIALOG_TIME", TimeUtil.getCurrentTimeMillis());
        shown = true;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // A call while shown is true clears it and returns false, so the next event after a show
        // does not reopen the dialog.
        if (view == null || accountInfo == null || accountInfo.getEventTemplateParameter() == null || shown) {
            shown = false;
            return shown;
        }
        long lastShowTime = SharedPrefUtils.getInstance().getLong("LAST_SHOW_EVENT_TEMPLATE_DIALOG_TIME");
        EventTemplateParameter parameter = accountInfo.getEventTemplateParameter();
        // The interval is widened by one before the check; for example, a showInterval of 2 calls
        // isDaysPassed with 3.
        if (TimeUtil.isDaysPassed(lastShowTime, parameter.getShowInterval() + 1) && parameter.enableEventDialog()) {
            EventRewardHelper.getInstance().fetchRewardList(new BaseGetObjectCallback<List<String>>() {
                @Override
                public void onFetched(List<String> object) {
                    if (object != null && !object.isEmpty()) {
                        for (String id : object) {
                            // Claimed rewards are matched by exact string equality with the
                            // template's reward id, and empty ids are skipped.
                            if (!TextUtils.isEmpty(id) && id.equals(parameter.getRewardId())) {
                                //当前用户已经领取过，不再显示弹框
                                return;
                            }
                        }
                    }
                    showDialog(parameter);
                }

                @Override
                public void onError(String error) {
                    //获取失败时仍然弹出
                    showDialog(parameter);
                }
            });
            // Returns true without touching shown; the field becomes true only if the callback
            // later reaches showDialog.
            return true;
        }
        shown = false;
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public void destroy() {

    }
}
