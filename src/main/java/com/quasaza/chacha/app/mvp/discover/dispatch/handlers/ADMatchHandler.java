/*
 * Decides whether a rewarded-video ad should follow entry into the discover two stage. It applies
 * to male users who are neither VIP nor VCP and whose online option does not charge gems for
 * gender. handleEvent records the outcome in a flag that isPending reports, while its own return
 * value is always false.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.modules.ads.AdsHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;

public class ADMatchHandler implements BaseEventHandler {

    private DiscoverContract.View view;
    private DiscoverContract.InternalPresenter presenter;

    private ViewHelper viewHelper;

    /**
     * Outcome of the latest handleEvent call, read back by isPending.
     */
    private boolean handled;

    public ADMatchHandler(DiscoverContract.View view, DiscoverContract.InternalPresenter presenter) {
        this.view = view;
        this.presenter = presenter;
        this.viewHelper = view.getViewHelper();
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return handled;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        return event instanceof EnterDiscoverTwoStageEvent;
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        OldUser user = presenter.getCurrentUser();
        OnlineOption option = presenter.getOnlineOption();
        // 判断有没有弹出dialog
        if (viewHelper != null && viewHelper.getDialogManager().isDialogShowing()) {
            handled = false;
            return handled;
        }

        if (user != null && option != null &&
                !user.getIsVip() && !user.getIsVcp() &&
                user.isMale() && !option.isSpendGemsGender()) {

            // An empty placement id means no ad is due, so control falls through and clears the
            // flag. Group A plays the ad at once and group B asks first through a dialog. A user
            // in neither group still marks the event handled.
            String placementId = AdsHelper.getInstance().needPlayRvcAd();
            if (!TextUtils.isEmpty(placementId)) {
                if (AdsHelper.getInstance().isInGroupA()) {
                    presenter.playRvcAd(placementId);
                } else if (AdsHelper.getInstance().isInGroupB()) {
                    view.showRvcAdDialog(placementId);
                }
                handled = true;

                return false;
            }
        }

        handled = false;
        return handled;
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
