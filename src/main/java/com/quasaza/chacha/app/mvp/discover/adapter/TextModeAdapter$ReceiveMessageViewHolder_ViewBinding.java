/*
 * Attaches a received-message holder to its three views: the message text, the typing container
 * and the animated typing dots, each found by id in the item view. unbind nulls all three so the
 * holder no longer references the view tree, and it fails if called twice.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverPointLoadingView;

public class TextModeAdapter$ReceiveMessageViewHolder_ViewBinding implements Unbinder {
    private TextModeAdapter.ReceiveMessageViewHolder target;

    public TextModeAdapter$ReceiveMessageViewHolder_ViewBinding(TextModeAdapter.ReceiveMessageViewHolder target,
            View source) {
        this.target = target;

        target.mSendContent = Utils.findRequiredViewAsType(source, R.id.tv_recycle_text_message_receive_content, "field 'mSendContent'", TextView.class);
        // The typing container is looked up as a plain View, so any view type is accepted for this
        // id.
        target.mTypingContent = Utils.findRequiredView(source, R.id.rl_recycle_text_message_receive_typing_content, "field 'mTypingContent'");
        target.mTypingLoading = Utils.findRequiredViewAsType(source, R.id.point_recycle_text_message_receive_typing, "field 'mTypingLoading'", DiscoverPointLoadingView.class);
    }

    @Override
    public void unbind() {
        TextModeAdapter.ReceiveMessageViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSendContent = null;
        target.mTypingContent = null;
        target.mTypingLoading = null;
    }
}
