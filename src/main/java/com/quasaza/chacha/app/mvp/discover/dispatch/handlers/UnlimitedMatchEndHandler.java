/*
 * Shows the unlimited match renewal dialog on entry to the discover first stage. This happens once
 * the unlimited match period has ended and a stored flag asks for it, and only for users who
 * cannot pay the match filter fee. Showing clears the flag and sets shown, which is both the
 * return value and what isPending reports.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.util.SharedPrefUtils;

/**
 * 无限刷卡过期挽弹提示处理类
 */
public class UnlimitedMatchEndHandler implements BaseEventHandler {


    private DiscoverContract.View view;
    private AppConfigInformation config;
    private OldUser user;

    private boolean shown;

    public UnlimitedMatchEndHandler(DiscoverContract.View view, AppConfigInformation config, OldUser user) {
        this.view = view;
        this.user = user;
        this.config = config;
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return shown;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverFirstStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // After a show, later calls return false while isPending stays true.
        if (config == null || view == null || user == null || shown) {
            return false;
        }
        boolean needShow = SharedPrefUtils.getInstance().getBoolean("NEED_SHOW_UNLIMITED_MATCH_END_DIALOG");
        if (UnlimitedMatchHelper.getInstance().isUnlimitedMatchEnded() && needShow) {
            // VIP or VCP users are measured against the VIP fee; for example, with a fee of 10,
            // money of 8 shows the dialog and money of 10 does not.
            int cost = (user.getIsVip() || user.getIsVcp()) ? config.getMatchFilterFee_VIP() : config.getMatchFilterFee();
            if (user.getMoney() < cost) {
                view.showUnlimitedMatchEndDialog(user, config, "unlimited_card_renew_launch");
                SharedPrefUtils.getInstance().putBoolean("NEED_SHOW_UNLIMITED_MATCH_END_DIALOG",
                        false);
                shown = true;
            }
        }
        return shown;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
