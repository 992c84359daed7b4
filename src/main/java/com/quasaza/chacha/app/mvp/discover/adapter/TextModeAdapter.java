/*
 * Displays a text chat as a RecyclerView with two row kinds: messages the current user sent and
 * messages received. A received row can also stand for the other side typing. getItemViewType
 * decides the kind from the message's sender, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it by dispatching on the holder's class. All data comes from the messages
 * list, which starts empty.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.TextModeMessage;
import com.quasaza.chacha.app.mvp.discover.view.DiscoverPointLoadingView;
import com.quasaza.chacha.app.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextModeAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(TextModeAdapter.class);

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int SEND_MESSAGE = 1;
    private static final int RECEIVE_MESSAGE = 2;

    private List<TextModeMessage> messages = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any type other than SEND_MESSAGE, including unknown values, gets the receive layout, so
        // a holder is always produced.
        switch (viewType) {
            case SEND_MESSAGE:
                View sendView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycle_text_match_message_send, parent, false);
                holder = new SendMessageViewHolder(sendView);
                break;
            case RECEIVE_MESSAGE:
            default:
                View receiveView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_recycle_text_match_message_receive, parent, false);
                holder = new ReceiveMessageViewHolder(receiveView);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class rather than by view type; each type maps to exactly one
        // holder class, so the two agree.
        if (holder instanceof SendMessageViewHolder) {
            ((SendMessageViewHolder) holder).bind(messages, position);
        } else if (holder instanceof ReceiveMessageViewHolder) {
            ((ReceiveMessageViewHolder) holder).bind(messages, position);
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    // Messages sent by the current user use the send layout, all others the receive layout.
    @Override
    public int getItemViewType(int position) {
        TextModeMessage message = messages.get(position);
        return message.getSendUid() == message.getCurrentUid() ? SEND_MESSAGE : RECEIVE_MESSAGE;
    }

    public static class SendMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_recycle_text_message_send_content)
        TextView mSendContent;

        public SendMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sent rows show only the message body and have no typing state.
         */
        public void bind(List<TextModeMessage> messages, int position) {
            TextModeMessage message = messages.get(position);
            mSendContent.setText(message.getBody());
        }
    }

    public static class ReceiveMessageViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rl_recycle_text_message_receive_typing_content)
        View mTypingContent;

        @BindView(R.id.tv_recycle_text_message_receive_content)
        TextView mSendContent;

        @BindView(R.id.point_recycle_text_message_receive_typing)
        DiscoverPointLoadingView mTypingLoading;

        public ReceiveMessageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Both views' visibility is set in each branch because a recycled holder may have shown
         * the other state. A typing row hides the text and shows the dots container, and a normal
         * row hides the container and shows the body.
         */
        public void bind(List<TextModeMessage> messages, int position) {
            TextModeMessage message = messages.get(position);
            if (message.isTypingMessage()) {
                mSendContent.setVisibility(View.GONE);
                mTypingContent.setVisibility(View.VISIBLE);
                // Gives all three size arguments the same value, 8 dp converted to pixels for the
                // screen density, then sets the three dot drawables.
                mTypingLoading.setPointSize(DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(8.0F), DensityUtil.dpToPx(8.0F));
                mTypingLoading.setPointColors(R.drawable.shape_oval_6dp_orange_solid,
                        R.drawable.shape_oval_6dp_orange_solid_80_alpha,
                        R.drawable.shape_oval_33dp_mask_common_solid);
            } else {
                mTypingContent.setVisibility(View.GONE);
                mSendContent.setVisibility(View.VISIBLE);
                mSendContent.setText(message.getBody());
            }
        }
    }
}
