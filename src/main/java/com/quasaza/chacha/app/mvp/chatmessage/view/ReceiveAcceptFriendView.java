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
        // The tap is ignored while no listener is set.
        if (listener != null) {
            listener.onAcceptFriend();
        }
    }

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        // rootView is null afterwards, so a later hide does nothing.
        hide();
        rootView = null;
    }

    public interface OnAcceptFriendListener {
        void onAcceptFriend();
    }
}
