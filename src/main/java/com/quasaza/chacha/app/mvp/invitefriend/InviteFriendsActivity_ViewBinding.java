/*
 * Connects InviteFriendsActivity's annotated fields to views found under a given root and routes
 * their clicks to the activity's handlers, then undoes all of it in unbind. For each id, the
 * constructor calls findRequiredView, assigns the result to the activity field and casts it where
 * the field is typed. Each clickable view also gets a private reference and a
 * DebouncingOnClickListener that forwards to the matching method. unbind clears the fields and
 * listeners and may run only once, because a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here marks the bindings as already
     * released.
     */
    private InviteFriendsActivity target;
    /**
     * The eleven clickable views are kept here so unbind can still detach their listeners after
     * the activity fields are set to null.
     */
    private View viewContacts;
    private View viewMessenger;
    private View viewWhatsApp;
    private View viewSnapchat;
    private View viewUserName;
    private View viewMoreApps;
    private View viewPasteOk;
    private View viewCopyUrl;
    private View viewBottom;
    private View viewRootOutside;
    private View viewGemTips;

    public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
        this.target = target;
        // findRequiredView throws when the id is absent under source; the quoted description names
        // the field and method so the error points at this binding.
        View view = Utils.findRequiredView(source, R.id.rl_contacts, "field 'mRlContacts' and method 'onContactsClicked'");
        target.mRlContacts = view;
        this.viewContacts = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run the
        // handler twice, for example by launching two activities.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onContactsClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_messenger, "field 'mRlMessenger' and method 'onMessengerlicked'");
        target.mRlMessenger = view;
        this.viewMessenger = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMessengerlicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_whats_app, "field 'mRlWhatsApp' and method 'onWhatsAppClicked'");
        target.mRlWhatsApp = view;
        this.viewWhatsApp = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWhatsAppClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_snapchat, "field 'mRlSnapchat' and method 'onSnapchatClicked'");
        target.mRlSnapchat = view;
        this.viewSnapchat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSnapchatClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_user_name, "field 'mRlUserName' and method 'onUserNameClicked'");
        target.mRlUserName = view;
        this.viewUserName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUserNameClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_apps, "field 'mRlMoreApps' and method 'onMoreAppsClicked'");
        target.mRlMoreApps = view;
        this.viewMoreApps = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreAppsClicked(v);
            }
        });
        // The tip, toast, title, root, description and list views are bound without listeners
        // because only their fields are used.
        target.mRlSnapchatTip = Utils.findRequiredView(source, R.id.rl_snapchat_tip, "field 'mRlSnapchatTip'");
        view = Utils.findRequiredView(source, R.id.tv_paste_ok, "field 'mTvPasteOk' and method 'onPasteOkClicked'");
        // castView checks the found view against TextView and fails with the description if it
        // does not match; the listener goes on the uncast view.
        target.mTvPasteOk = Utils.castView(view, R.id.tv_paste_ok, "field 'mTvPasteOk'", TextView.class);
        this.viewPasteOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteOkClicked(v);
            }
        });
        target.mTvToast = Utils.findRequiredViewAsType(source, R.id.tv_copy_toast, "field 'mTvToast'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_copy_url, "field 'mRlCopyUrl' and method 'onCopyUrlClicked'");
        target.mRlCopyUrl = view;
        this.viewCopyUrl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyUrlClicked(v);
            }
        });
        target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_my_friends_title_invite_friend_activity, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mRootView = Utils.findRequiredView(source, R.id.ll_add_friend, "field 'mRootView'");
        view = Utils.findRequiredView(source, R.id.ll_bottom_add_friend, "field 'mBottomiew' and method 'onPasteCancelBottomClick'");
        target.mBottomiew = view;
        this.viewBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteCancelBottomClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_friend_root, "field 'mRootOutsideView' and method 'onPasteCancelClicked'");
        target.mRootOutsideView = view;
        this.viewRootOutside = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteCancelClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gem_tips, "field 'mTvGemTips' and method 'onPasteCancel'");
        // A clickable view with a typed field goes through findRequiredView and then castView,
        // while typed views without clicks use findRequiredViewAsType in one step.
        target.mTvGemTips = Utils.castView(view, R.id.tv_gem_tips, "field 'mTvGemTips'", CustomTextView.class);
        this.viewGemTips = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteCancel(v);
            }
        });
        target.mInviteFriendDesContent = Utils.findRequiredView(source, R.id.invite_friend_des, "field 'mInviteFriendDesContent'");
        target.mInviteFriendDes = Utils.findRequiredViewAsType(source, R.id.tv_invite_friend_test_des, "field 'mInviteFriendDes'", CustomTextView.class);
        target.mInviteFriendRecycle = Utils.findRequiredViewAsType(source, R.id.recycle_invite_friend_test_des, "field 'mInviteFriendRecycle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        // Read into a local so that the null check and the clearing below use the same reference.
        InviteFriendsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before anything else, so a repeated unbind fails at the check above.
        this.target = null;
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
        target.mCustomTitleView = null;
        target.mRootView = null;
        target.mBottomiew = null;
        target.mRootOutsideView = null;
        target.mTvGemTips = null;
        target.mInviteFriendDesContent = null;
        target.mInviteFriendDes = null;
        target.mInviteFriendRecycle = null;
        // Listeners are removed through the private copies because the activity fields are already
        // null; this releases the anonymous listeners, each of which holds the activity.
        this.viewContacts.setOnClickListener(null);
        this.viewContacts = null;
        this.viewMessenger.setOnClickListener(null);
        this.viewMessenger = null;
        this.viewWhatsApp.setOnClickListener(null);
        this.viewWhatsApp = null;
        this.viewSnapchat.setOnClickListener(null);
        this.viewSnapchat = null;
        this.viewUserName.setOnClickListener(null);
        this.viewUserName = null;
        this.viewMoreApps.setOnClickListener(null);
        this.viewMoreApps = null;
        this.viewPasteOk.setOnClickListener(null);
        this.viewPasteOk = null;
        this.viewCopyUrl.setOnClickListener(null);
        this.viewCopyUrl = null;
        this.viewBottom.setOnClickListener(null);
        this.viewBottom = null;
        this.viewRootOutside.setOnClickListener(null);
        this.viewRootOutside = null;
        this.viewGemTips.setOnClickListener(null);
        this.viewGemTips = null;
    }
}
