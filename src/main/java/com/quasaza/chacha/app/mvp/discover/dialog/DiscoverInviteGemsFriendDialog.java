/*
 * Invite dialog with an invite button and a skip button. Invite asks the listener to start an
 * invite and logs the gems invite outcome, skip logs the ignore outcome, and both then dismiss.
 * The dialog may show when no presenter is set, or when a set presenter approves.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverInviteGemsFriendDialog extends BaseDialog {
    private GemsInviteListener listener;
    private DiscoverContract.MainView presenter;

    public interface GemsInviteListener {
        void onInvite();
    }

    @OnClick(R.id.tv_dialog_discover_invite_gems_friend)
    public void onInviteGemsFriend() {
        // The invite is logged only when a listener is set, but dismiss runs either way.
        if (listener != null) {
            listener.onInvite();
            EventTracker.getInstance().logEvent("POPUP_INVITE_SHOW","type","gems","result_popup","invite");
        }
        dismiss();
    }

    @OnClick(R.id.tv_dialog_chat_invite_friend_skip)
    public void onInviteSkip() {
        // Skipping needs no listener, so its outcome is always logged before the dialog closes.
        EventTracker.getInstance().logEvent("POPUP_INVITE_SHOW","type","gems","result_popup","ignore_skip");
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_gems_friend;
    }

    @Override
    protected boolean canShow() {
        return presenter == null || presenter.canShowDialog();
    }
}
