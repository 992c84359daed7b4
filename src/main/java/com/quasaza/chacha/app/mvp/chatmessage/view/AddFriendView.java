package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;

public class AddFriendView implements ChatMessageItemView {
    private View rootView;
    @BindView(R.id.tv_add_friend_info)
    TextView mAddFriendInfo;

    private OnAddFriendListener listener;

    public void hide() {
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        // Hides before dropping rootView, so a hide after recycle does nothing.
        hide();
        rootView = null;
    }

    @OnClick(R.id.btn_add_friend)
    public void onAddFriendClick() {
        // The tap is ignored while no listener is set.
        if (listener != null) {
            listener.onAddFriend();
        }
    }

    public interface OnAddFriendListener {
        void onAddFriend();
    }
}
