/*
 * Wraps the inflated Facebook connect panel. show and hide toggle its visibility, and its three
 * buttons forward to the callback: connect reports a connect request, while cancel and skip both
 * report a dismiss. setCallback must be called before any button is tapped, because the handlers
 * use mCallback directly.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class InviteFriendConnectFacebookView {

    public interface ConnectFacebookCallback {

        void onConnectFacebook();

        void onDismiss();
    }

    private View mView;
    private ConnectFacebookCallback mCallback;

    public InviteFriendConnectFacebookView(View view) {
        mView = view;
        ButterKnife.bind(this, view);
    }

    public void setCallback(ConnectFacebookCallback callback){
        mCallback = callback;
    }

    public void show() {
        mView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // GONE takes the panel out of layout, not just out of sight.
        mView.setVisibility(View.GONE);
    }

    @OnClick(R.id.iv_invite_friend_connect_facebook_cancel)
    public void onCancelClick() {
        mCallback.onDismiss();
    }

    @OnClick(R.id.tv_invite_friend_connect_facebook_skip)
    public void onSkipClick() {
        mCallback.onDismiss();
    }

    @OnClick(R.id.ll_invite_friend_connect_facebook_button)
    public void onConnectFacebookClick() {
        mCallback.onConnectFacebook();
    }
}
