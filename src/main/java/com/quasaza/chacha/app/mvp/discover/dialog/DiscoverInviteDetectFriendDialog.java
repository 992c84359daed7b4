/*
 * Invite dialog that shows a text description. One button asks the listener to start an invite and
 * the other skips. Both paths log a POPUP_INVITE_SHOW event with type camera and the outcome, then
 * dismiss. The dialog may show when no presenter is set, or when a set presenter approves.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverInviteDetectFriendDialog extends BaseDialog {
    private DetectFriendInviteListener listener;
    private DiscoverContract.MainView presenter;
    /**
     * Text for the description view, applied once in onViewCreated.
     */
    private String description;

    @BindView(R.id.tv_discover_detect_friend)
    TextView mDetectFriendDes;

    public void setListener(DetectFriendInviteListener listener) {
        this.listener = listener;
    }

    public interface DetectFriendInviteListener {
        void onInvite();
    }

    @OnClick(R.id.tv_dialog_discover_invite_detect_friend)
    public void onInviteDetectFriend() {
        // The invite event is logged only when a listener exists, but the dialog closes either
        // way.
        if (listener != null) {
            listener.onInvite();
            EventTracker.getInstance().logEvent("POPUP_INVITE_SHOW","type","camera","result_popup","invite");
        }
        dismiss();
    }

    @OnClick(R.id.tv_dialog_chat_invite_friend_skip)
    public void onInviteSkip() {
        dismiss();
        // The skip outcome is logged whether or not a listener is set.
        EventTracker.getInstance().logEvent("POPUP_INVITE_SHOW","type","camera","result_popup","ignore_skip");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The description is read only here, so it must be assigned before the view is created. A
        // null value leaves the text empty.
        mDetectFriendDes.setText(description);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_invite_detect_friend;
    }

    @Override
    protected boolean canShow() {
        return presenter == null || presenter.canShowDialog();
    }
}
