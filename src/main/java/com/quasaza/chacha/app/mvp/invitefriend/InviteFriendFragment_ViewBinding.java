/*
 * Binds the invite-friend layout to InviteFriendFragment. The constructor finds each view and
 * assigns it to the fragment's field. For clickable views, it also attaches a listener that
 * forwards the tap to the matching handler. Eleven views get click listeners and are also kept in
 * this object's fields. The title, the tip panel, the toast and the options container are assigned
 * without listeners. unbind nulls the fragment fields and removes each listener, and it may be
 * called only once per instance.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteFriendFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second unbind call throws.
     */
    private InviteFriendFragment target;

    /**
     * These references are kept only so that unbind can remove the listeners set on these views.
     */
    private View rlContactsView;
    private View rlMessengerView;
    private View rlWhatsAppView;
    private View rlSnapchatView;
    private View rlUserNameView;
    private View rlMoreAppsView;
    private View tvPasteOkView;
    private View rlCopyUrlView;
    private View llBottomView;
    private View llRootOutsideView;
    private View tvGemTipsView;

    public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View view) {
        this.target = target;
        // ButterKnife's findRequiredViewAsType looks up the id and checks the view's type, and
        // throws with the given description if either check fails.
        target.mTitleView = Utils.findRequiredViewAsType(view, R.id.invite_friend_title, "field 'mTitleView'", CustomTitleView.class);
        View contacts = Utils.findRequiredView(view, R.id.rl_contacts, "field 'mRlContacts' and method 'onContactsClicked'");
        target.mRlContacts = contacts;
        rlContactsView = contacts;
        // Every click listener here is a DebouncingOnClickListener that passes the tapped view to
        // the fragment's handler.
        contacts.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContactsClicked(view);
            }
        });
        View messenger = Utils.findRequiredView(view, R.id.rl_messenger, "field 'mRlMessenger' and method 'onMessengerlicked'");
        target.mRlMessenger = messenger;
        rlMessengerView = messenger;
        messenger.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMessengerlicked(view);
            }
        });
        View whatsAPP = Utils.findRequiredView(view, R.id.rl_whats_app, "field 'mRlWhatsApp' and method 'onWhatsAppClicked'");
        target.mRlWhatsApp = whatsAPP;
        rlWhatsAppView = whatsAPP;
        whatsAPP.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onWhatsAppClicked(view);
            }
        });

        View snapChat = Utils.findRequiredView(view, R.id.rl_snapchat, "field 'mRlSnapchat' and method 'onSnapchatClicked'");
        target.mRlSnapchat = snapChat;
        rlSnapchatView = snapChat;
        snapChat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSnapchatClicked(view);
            }
        });

        View userName = Utils.findRequiredView(view, R.id.rl_user_name, "field 'mRlUserName' and method 'onUserNameClicked'");
        target.mRlUserName = userName;
        rlUserNameView = userName;
        userName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onUserNameClicked(view);
            }
        });
        View moreApps = Utils.findRequiredView(view, R.id.rl_more_apps, "field 'mRlMoreApps' and method 'onMoreAppsClicked'");
        target.mRlMoreApps = moreApps;
        rlMoreAppsView = moreApps;
        moreApps.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMoreAppsClicked(view);
            }
        });
        // Bound without a listener. The fragment toggles this panel's visibility from several
        // handlers.
        target.mRlSnapchatTip = Utils.findRequiredView(view, R.id.rl_snapchat_tip, "field 'mRlSnapchatTip'");

        View payOk = Utils.findRequiredView(view, R.id.tv_paste_ok, "field 'mTvPasteOk' and method 'onPasteOkClicked'");
        // castView checks that the view already found is a TextView before assigning it, because
        // the field's type is narrower than View.
        target.mTvPasteOk = Utils.castView(payOk, R.id.tv_paste_ok, "field 'mTvPasteOk'", TextView.class);
        tvPasteOkView = payOk;
        payOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasteOkClicked(view);
            }
        });
        // Field only, with no listener. showCopyToast animates this view.
        target.mTvToast = Utils.findRequiredViewAsType(view, R.id.tv_copy_toast, "field 'mTvToast'", TextView.class);
        View copyUrl = Utils.findRequiredView(view, R.id.rl_copy_url, "field 'mRlCopyUrl' and method 'onCopyUrlClicked'");
        target.mRlCopyUrl = copyUrl;
        rlCopyUrlView = copyUrl;
        copyUrl.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCopyUrlClicked(view);
            }
        });
        // Field only, with no listener. showLinks or getLinksDataFailed makes it visible.
        target.mRootView = Utils.findRequiredView(view, R.id.ll_add_friend, "field 'mRootView'");

        // Taps on the bottom container, the outer container and the gem tips text all route to
        // handlers that close the tip panel and track "other".
        View bottomView = Utils.findRequiredView(view, R.id.ll_bottom_add_friend, "field 'mBottomiew' and method 'onPasteCancelBottomClick'");
        target.mBottomiew = bottomView;
        llBottomView = bottomView;
        bottomView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasteCancelBottomClick(view);
            }
        });

        View root = Utils.findRequiredView(view, R.id.ll_add_friend_root, "field 'mRootOutsideView' and method 'onPasteCancelClicked'");
        target.mRootOutsideView = root;
        llRootOutsideView = root;
        root.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasteCancelClicked(view);
            }
        });

        View tvGemTips = Utils.findRequiredView(view, R.id.tv_gem_tips, "field 'mTvGemTips' and method 'onPasteCancel'");
        target.mTvGemTips = Utils.castView(tvGemTips, R.id.tv_gem_tips, "field 'mTvGemTips'", CustomTextView.class);
        tvGemTipsView = tvGemTips;
        tvGemTips.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasteCancel(view);
            }
        });
    }

    @Override
    public void unbind() {
        InviteFriendFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared first, so a repeat call fails at the check above.
        this.target = null;
        target.mTitleView = null;
        target.mRlContacts = null;
        target.mRlMessenger = null;
        target.mRlWhatsApp = null;
        target.mRlSnapchat = null;
        target.mRlUserName = null;
        target.mRlMoreApps = null;
        target.mRlSnapchatTip = null;
        target.mTvPasteOk = null;
        target.mTvToast = null;
        target.mRlCopyUrl = null;
        target.mRootView = null;
        target.mBottomiew = null;
        target.mRootOutsideView = null;
        target.mTvGemTips = null;

        // Each stored view has its listener removed before its reference is dropped, so the views
        // stop calling into the fragment. The four views bound without listeners need no step
        // here.
        rlContactsView.setOnClickListener(null);
        rlContactsView = null;
        rlMessengerView.setOnClickListener(null);
        rlMessengerView = null;
        rlWhatsAppView.setOnClickListener(null);
        rlWhatsAppView = null;
        rlSnapchatView.setOnClickListener(null);
        rlSnapchatView = null;
        rlUserNameView.setOnClickListener(null);
        rlUserNameView = null;
        rlMoreAppsView.setOnClickListener(null);
        rlMoreAppsView = null;
        tvPasteOkView.setOnClickListener(null);
        tvPasteOkView = null;
        rlCopyUrlView.setOnClickListener(null);
        rlCopyUrlView = null;

        llBottomView.setOnClickListener(null);
        llBottomView = null;
        llRootOutsideView.setOnClickListener(null);
        llRootOutsideView = null;

        tvGemTipsView.setOnClickListener(null);
        tvGemTipsView = null;
    }
}
