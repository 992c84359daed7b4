package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class ReceiveAcceptFriendView implements ChatMessageItemView {
    private View rootView;

    @BindView(R.id.tv_receive_friend_request_info)
    TextView mFriendRequestInfo;

    private OnAcceptFriendListener listener;

    @OnClick({R.id.btn_get_request_accept})
    public void onAcceptAddFriendClick() {
        // There is no null check, so a listener must be set before the accept button can be
        // tapped.
        listener.onAcceptFriend();
    }

    public void hide() {
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void recycle() {
        // rootView is null afterwards, so hide must not be called again.
        hide();
        rootView = null;
    }

    public interface OnAcceptFriendListener {
        void onAcceptFriend();
    }
}
