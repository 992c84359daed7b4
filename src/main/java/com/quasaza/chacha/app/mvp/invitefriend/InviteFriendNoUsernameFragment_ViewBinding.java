/*
 * Binds InviteFriendNoUsernameFragment's annotated fields and click handlers to the views of its
 * inflated layout, and undoes this later. The constructor looks up each id under the given root
 * and assigns it to the fragment's field. For views that have a handler, it installs a debouncing
 * listener that forwards the click to the matching fragment method. It keeps its own untyped
 * references to those clickable views so that unbind can detach their listeners after the fragment
 * fields are cleared. unbind may run only once per binding.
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

/**
 * ButterKnife.bind in the fragment's onCreateView creates this class and returns it as the
 * fragment's Unbinder.
 */
public class InviteFriendNoUsernameFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private InviteFriendNoUsernameFragment target;
    /**
     * This and the following view fields exist only so that unbind can remove the click listeners.
     */
    private View contactsView;
    private View messengerView;
    private View whatsAppView;
    private View snapchatView;
    private View moreAppsView;
    private View copyUrlView;
    private View pasteOkView;
    private View rootOutsideView;
    private View gemTipsView;

    /**
     * Each required lookup throws IllegalStateException with the quoted field and method
     * description when the layout lacks that id, so the layout must contain all of them. The typed
     * variants also fail if the view has the wrong class.
     */
    public InviteFriendNoUsernameFragment_ViewBinding(final InviteFriendNoUsernameFragment inviteFriendNoUsernameFragment, View view) {
        this.target = inviteFriendNoUsernameFragment;
        inviteFriendNoUsernameFragment.mTitleView = Utils.findRequiredViewAsType(view, R.id.invite_friend_title, "field 'mTitleView'", CustomTitleView.class);
        View view2 = Utils.findRequiredView(view, R.id.rl_contacts, "field 'mRlContacts' and method 'onContactsClicked'");
        inviteFriendNoUsernameFragment.mRlContacts = view2;
        this.contactsView = view2;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a fast double tap does not run the handler twice.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Passes the tapped view through unchanged to the fragment's handler.
                inviteFriendNoUsernameFragment.onContactsClicked(view);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.rl_messenger, "field 'mRlMessenger' and method 'onMessengerlicked'");
        inviteFriendNoUsernameFragment.mRlMessenger = view3;
        this.messengerView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onMessengerlicked(view);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.rl_whats_app, "field 'mRlWhatsApp' and method 'onWhatsAppClicked'");
        inviteFriendNoUsernameFragment.mRlWhatsApp = view4;
        this.whatsAppView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onWhatsAppClicked(view);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.rl_snapchat, "field 'mRlSnapchat' and method 'onSnapchatClicked'");
        inviteFriendNoUsernameFragment.mRlSnapchat = view5;
        this.snapchatView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onSnapchatClicked(view);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.rl_more_apps, "field 'mRlMoreApps' and method 'onMoreAppsClicked'");
        inviteFriendNoUsernameFragment.mRlMoreApps = view6;
        this.moreAppsView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onMoreAppsClicked(view);
            }
        });
        View view7 = Utils.findRequiredView(view, R.id.rl_copy_url, "field 'mRlCopyUrl' and method 'onCopyUrlClicked'");
        inviteFriendNoUsernameFragment.mRlCopyUrl = view7;
        this.copyUrlView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onCopyUrlClicked(view);
            }
        });
        // No listener is bound here, because the fragment alone controls this panel's visibility.
        inviteFriendNoUsernameFragment.mRlSnapchatTip = Utils.findRequiredView(view, R.id.rl_snapchat_tip, "field 'mRlSnapchatTip'");
        View view8 = Utils.findRequiredView(view, R.id.tv_paste_ok, "field 'mTvPasteOk' and method 'onPasteOkClicked'");
        // The view is looked up untyped, cast for the TextView field, and kept untyped for
        // listener cleanup.
        inviteFriendNoUsernameFragment.mTvPasteOk = Utils.castView(view8, R.id.tv_paste_ok, "field 'mTvPasteOk'", TextView.class);
        this.pasteOkView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onPasteOkClicked(view);
            }
        });
        // The toast view is looked up only, because showCopyToast animates it and it takes no
        // clicks.
        inviteFriendNoUsernameFragment.mTvToast = Utils.findRequiredViewAsType(view, R.id.tv_copy_toast, "field 'mTvToast'", TextView.class);
        inviteFriendNoUsernameFragment.mRootView = Utils.findRequiredView(view, R.id.ll_no_username_root, "field 'mRootView'");
        // A tap on the outer root goes to onPasteCancel, which closes the snapchat tip.
        View view9 = Utils.findRequiredView(view, R.id.ll_add_friend_root, "field 'mRootOutsideView' and method 'onPasteCancel'");
        inviteFriendNoUsernameFragment.mRootOutsideView = view9;
        this.rootOutsideView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onPasteCancel(view);
            }
        });
        // This binds the gem tips view to onPasteCancelClicked. The cast to CustomTextView must
        // match the layout.
        View view10 = Utils.findRequiredView(view, R.id.tv_gem_tips, "field 'mTvGemTips' and method 'onPasteCancelClicked'");
        inviteFriendNoUsernameFragment.mTvGemTips = Utils.castView(view10, R.id.tv_gem_tips, "field 'mTvGemTips'", CustomTextView.class);
        this.gemTipsView = view10;
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                inviteFriendNoUsernameFragment.onPasteCancelClicked(view);
            }
        });
        // These last three lookups feed onInviteFriendsLoaded and have no click handlers.
        inviteFriendNoUsernameFragment.mInviteFriendDesContent = Utils.findRequiredView(view, R.id.invite_friend_des, "field 'mInviteFriendDesContent'");
        inviteFriendNoUsernameFragment.mInviteFriendDes = Utils.findRequiredViewAsType(view, R.id.tv_invite_friend_test_des, "field 'mInviteFriendDes'", CustomTextView.class);
        inviteFriendNoUsernameFragment.mInviteFriendRecycle = Utils.findRequiredViewAsType(view, R.id.recycle_invite_friend_test_des, "field 'mInviteFriendRecycle'", RecyclerView.class);
    }

    /**
     * A second call throws IllegalStateException. The fragment avoids this by nulling its Unbinder
     * after the first call.
     */
    @Override
    public void unbind() {
        InviteFriendNoUsernameFragment inviteFriendNoUsernameFragment = this.target;
        if (inviteFriendNoUsernameFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means any later call fails the check above.
        this.target = null;
        // After these assignments, fragment code that touches a bound field would see null, which
        // is why the fragment unbinds only in onDestroyView.
        inviteFriendNoUsernameFragment.mTitleView = null;
        inviteFriendNoUsernameFragment.mRlContacts = null;
        inviteFriendNoUsernameFragment.mRlMessenger = null;
        inviteFriendNoUsernameFragment.mRlWhatsApp = null;
        inviteFriendNoUsernameFragment.mRlSnapchat = null;
        inviteFriendNoUsernameFragment.mRlMoreApps = null;
        inviteFriendNoUsernameFragment.mRlCopyUrl = null;
        inviteFriendNoUsernameFragment.mRlSnapchatTip = null;
        inviteFriendNoUsernameFragment.mTvPasteOk = null;
        inviteFriendNoUsernameFragment.mTvToast = null;
        inviteFriendNoUsernameFragment.mRootView = null;
        inviteFriendNoUsernameFragment.mRootOutsideView = null;
        inviteFriendNoUsernameFragment.mTvGemTips = null;
        inviteFriendNoUsernameFragment.mInviteFriendDesContent = null;
        inviteFriendNoUsernameFragment.mInviteFriendDes = null;
        inviteFriendNoUsernameFragment.mInviteFriendRecycle = null;
        // Each listener captures the fragment, so removing them stops taps on views that are still
        // retained from reaching it and leaves the views no path back to the fragment.
        this.contactsView.setOnClickListener(null);
        this.contactsView = null;
        this.messengerView.setOnClickListener(null);
        this.messengerView = null;
        this.whatsAppView.setOnClickListener(null);
        this.whatsAppView = null;
        this.snapchatView.setOnClickListener(null);
        this.snapchatView = null;
        this.moreAppsView.setOnClickListener(null);
        this.moreAppsView = null;
        this.copyUrlView.setOnClickListener(null);
        this.copyUrlView = null;
        this.pasteOkView.setOnClickListener(null);
        this.pasteOkView = null;
        this.rootOutsideView.setOnClickListener(null);
        this.rootOutsideView = null;
        this.gemTipsView.setOnClickListener(null);
        this.gemTipsView = null;
    }
}
