/*
 * Wires InviteFriendsView to its inflated layout: the constructor looks up each required view by
 * id, stores it in the target's fields, and attaches debouncing click listeners that forward to
 * the target's handlers. The clickable views are also kept in this object so that unbind can
 * detach their listeners. Butter Knife picks this class by name when InviteFriendsView calls
 * ButterKnife.bind(this). unbind may run only once; a second call throws.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteFriendsView_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; null marks the binding as already
     * released.
     */
    private InviteFriendsView target;

    /**
     * Each clickable view is held so unbind can remove its listener; mRlSnapchatTip and the other
     * views that take no clicks are not kept here.
     */
    private View messengerView;
    private View whatsAppView;
    private View snapchatView;
    private View moreAppsView;
    private View copyUrlView;
    private View pasteOkView;
    private View rootOutsideView;
    private View adPlayView;
    private View adTitleView;
    private View pasteCancelView;

    @UiThread
    public InviteFriendsView_ViewBinding(InviteFriendsView target, View view) {
        this.target = target;
        View messengerView = Utils.findRequiredView(view, R.id.rl_messenger, "field 'mRlMessenger' and method 'onMessengerlicked'");
        target.mRlMessenger = messengerView;
        this.messengerView = messengerView;
        // Butter Knife's debouncing listener drops further clicks, on this or any other debounced
        // view, until a runnable it posts to the main thread enables clicks again.
        messengerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Each handler of this kind receives the clicked view as its argument.
                target.onMessengerlicked(v);
            }
        });
        View whatsAppView = Utils.findRequiredView(view, R.id.rl_whatsApp, "field 'mRlWhatsApp' and method 'onWhatsAppClicked'");
        target.mRlWhatsApp = whatsAppView;
        this.whatsAppView = whatsAppView;
        whatsAppView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWhatsAppClicked(v);
            }
        });
        View snapchatView = Utils.findRequiredView(view, R.id.rl_snapchat, "field 'mRlSnapchat' and method 'onSnapchatClicked'");
        target.mRlSnapchat = snapchatView;
        this.snapchatView = snapchatView;
        snapchatView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSnapchatClicked(v);
            }
        });
        View moreAppsView = Utils.findRequiredView(view, R.id.rl_moreApps, "field 'mRlMoreApps' and method 'onMoreAppsClicked'");
        target.mRlMoreApps = moreAppsView;
        this.moreAppsView = moreAppsView;
        moreAppsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMoreAppsClicked(v);
            }
        });
        View copyUrlView = Utils.findRequiredView(view, R.id.rl_copy_url, "field 'mRlCopyUrl' and method 'onCopyUrlClicked'");
        target.mRlCopyUrl = copyUrlView;
        this.copyUrlView = copyUrlView;
        copyUrlView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCopyUrlClicked(v);
            }
        });
        // The tip panel gets only a field; the view's click handlers drive its visibility.
        target.mRlSnapchatTip = Utils.findRequiredView(view, R.id.rl_snapchat_tip, "field 'mRlSnapchatTip'");
        View pasteOkView = Utils.findRequiredView(view, R.id.tv_not_quit, "field 'mTvPasteOk' and method 'onPasteOkClicked'");
        // castView throws if the view is not a TextView; the untyped View is kept for the
        // listener.
        target.mTvPasteOk = Utils.castView(pasteOkView, R.id.tv_not_quit, "field 'mTvPasteOk'", TextView.class);
        this.pasteOkView = pasteOkView;
        pasteOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteOkClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the type check together, for fields with no
        // click handler.
        target.mCustomTitleView = Utils.findRequiredViewAsType(view, R.id.custom_title_view, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mRootView = Utils.findRequiredView(view, R.id.vg_root, "field 'mRootView'");
        // A click on the outer root hides the Snapchat tip through onPasteCancel.
        View rootOutsideView = Utils.findRequiredView(view, R.id.vg_root_outside, "field 'mRootOutsideView' and method 'onPasteCancel'");
        target.mRootOutsideView = rootOutsideView;
        this.rootOutsideView = rootOutsideView;
        rootOutsideView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteCancel(v);
            }
        });
        target.mInviteFriendDesContent = Utils.findRequiredView(view, R.id.in_friend_header_board, "field 'mInviteFriendDesContent'");
        target.mInviteFriendDes = Utils.findRequiredViewAsType(view, R.id.in_friend_des, "field 'mInviteFriendDes'", CustomTextView.class);
        target.mInviteFriendRecycle = Utils.findRequiredViewAsType(view, R.id.rl_invite_friend, "field 'mInviteFriendRecycle'", RecyclerView.class);
        View adPlayView = Utils.findRequiredView(view, R.id.btn_ad_play, "field 'mBtnADPlay' and method 'onPlayClicked'");
        target.mBtnADPlay = Utils.castView(adPlayView, R.id.btn_ad_play, "field 'mBtnADPlay'", Button.class);
        this.adPlayView = adPlayView;
        // onPlayClicked takes no argument, so the clicked view is not passed on.
        adPlayView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClicked();
            }
        });
        View adTitleView = Utils.findRequiredView(view, R.id.ad_title_tv, "field 'mTvAdTitle' and method 'onAdTitleClicked'");
        target.mTvAdTitle = Utils.castView(adTitleView, R.id.ad_title_tv, "field 'mTvAdTitle'", TextView.class);
        this.adTitleView = adTitleView;
        // Ad-title taps reach onAdTitleClicked, which applies its own double-click check as well.
        adTitleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAdTitleClicked();
            }
        });
        target.mTvAdNextRemain = Utils.findRequiredViewAsType(view, R.id.next_ad_time_remaining_tv, "field 'mTvAdNextRemain'", TextView.class);
        target.mPlayAdBoard = Utils.findRequiredView(view, R.id.ll_playAd_board, "field 'mPlayAdBoard'");
        // tv_copy has no field in the view; it is bound only to the onPasteCancelClicked handler.
        View pasteCancelView = Utils.findRequiredView(view, R.id.tv_copy, "method 'onPasteCancelClicked'");
        this.pasteCancelView = pasteCancelView;
        pasteCancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPasteCancelClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears target first so a second call fails the null check, then nulls every bound field
        // and removes each listener. The anonymous listeners captured the constructor's target
        // parameter, not this field, so only removing them stops the clicked views from holding on
        // to InviteFriendsView.
        InviteFriendsView fragment = target;
        if (null == fragment) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.mRlMessenger = null;
            fragment.mRlWhatsApp = null;
            fragment.mRlSnapchat = null;
            fragment.mRlMoreApps = null;
            fragment.mRlCopyUrl = null;
            fragment.mRlSnapchatTip = null;
            fragment.mTvPasteOk = null;
            fragment.mCustomTitleView = null;
            fragment.mRootView = null;
            fragment.mRootOutsideView = null;
            fragment.mInviteFriendDesContent = null;
            fragment.mInviteFriendDes = null;
            fragment.mInviteFriendRecycle = null;
            fragment.mBtnADPlay = null;
            fragment.mTvAdTitle = null;
            fragment.mTvAdNextRemain = null;
            fragment.mPlayAdBoard = null;
            // At this point the views are still reachable through this object's own fields, which
            // is why their listeners can be removed after the target's fields are cleared.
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
            this.adPlayView.setOnClickListener(null);
            this.adPlayView = null;
            this.adTitleView.setOnClickListener(null);
            this.adTitleView = null;
            this.pasteCancelView.setOnClickListener(null);
            this.pasteCancelView = null;
        }
    }
}
