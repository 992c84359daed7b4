/*
 * Decides whether to open the VIP store automatically as a limited-time offer when the discover
 * page reaches its first stage. Per-user counters in shared preferences carry state across
 * sessions: the time of the last automatic display and how many displays have happened, both keyed
 * by the current uid. handleEvent reads them, checks eligibility against the user record and the
 * limit-product helper, and on success updates both counters before showing the store. The
 * popupShown flag set there is what isPending reports afterwards.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitProductHelper;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.concurrent.TimeUnit;

public class OneLimitTimeProductHandler implements BaseEventHandler {

    private DiscoverContract.View view;

    private OldUser user;

    private boolean shouldShow;

    private boolean popupShown;

    public OneLimitTimeProductHandler(DiscoverContract.View view, OldUser user) {
        this.view = view;
        this.user = user;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return popupShown;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        if (view == null || user == null) {
            return false;
        }
        long currentUid = CurrentUserHelper.getInstance().getCurrentUid();
        // All three keys append the current uid, so the throttling is tracked separately per
        // account on the same device.
        long lastShowFirstTime = SharedPrefUtils.getInstance().getLong("LAST_SHOW_FIRST_PAY" + currentUid);
        int showFirstTimes = SharedPrefUtils.getInstance().getIntWithDefault("SHOW_FIRST_PAY_SHOW_TIMES" + currentUid, 0);
        boolean visitDiscoverPage = SharedPrefUtils.getInstance().getBoolean("HAS_ENTER_STORE" + currentUid);

        // Registration time and TimeUtil.currentTimeSeconds are compared in seconds; a user
        // registered at T becomes eligible from T + 86400.
        long registerTime = user.getCreateTimeStamp();
        boolean hasPaid = user.getHasPaid();

        // 拥有限时商品并且显示次数小于3次且从未购买过会员商品
        if (OneLifeLimitProductHelper.getInstance().hasLimitProduct() && showFirstTimes < 3 && !hasPaid && (TimeUtil.currentTimeSeconds() >= registerTime + TimeUnit.DAYS.toSeconds(1))
                && visitDiscoverPage) {
            // 是否拥有限时商品并且与上次弹窗间隔大于一天
            if (OneLifeLimitProductHelper.getInstance().hasLimitProduct() && TimeUtil.currentTimeSeconds() > lastShowFirstTime + TimeUnit.DAYS.toSeconds(1)) {
                // The timestamp and count are written before the store opens. With counts 0, 1 and
                // 2 passing the "< 3" check, a user gets at most three automatic displays, each
                // more than a day after the previous one.
                SharedPrefUtils.getInstance().putLong("LAST_SHOW_FIRST_PAY" + currentUid, TimeUtil.currentTimeSeconds());
                SharedPrefUtils.getInstance().putInt("SHOW_FIRST_PAY_SHOW_TIMES" + currentUid, showFirstTimes + 1);
                shouldShow = true;
                popupShown = true;
                view.showVipStore(AppConstant.EnterSource.auto_popup_group_a);
            }
            return shouldShow;
        }
        shouldShow = false;
        return false;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent || event instanceof StageOnePopEvent;
    }

    @Override
    public void destroy() {

    }
}
