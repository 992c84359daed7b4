/*
 * Represents a pending friend request row whose root view can be hidden. Taps on the row are
 * reported to an OnCancelRequestListener when one is set.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;

public class RequestPendingView implements ChatMessageItemView {
    private View rootView;
    private OnCancelRequestListener listener;

    public void hide() {
        // Does nothing when no root view is held, as after recycle.
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void recycle() {
        // Hide comes before rootView is cleared, because hide does nothing once the view is recycled.
        hide();
        rootView = null;
    }

    @OnClick(R.id.ll_friend_pending)
    public void onCancelFriendRequest() {
        // Taps are ignored while no listener is set.
        if (listener != null) {
            listener.onCancelRequest();
        }
    }

    public interface OnCancelRequestListener {
        void onCancelRequest();
    }
}
