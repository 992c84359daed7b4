/*
 * Keeps an ordered list of chat messages and binds each one into a single row layout with avatar,
 * sticker, text bubble and a status area. Messages are only appended or cleared, and each change
 * is reported to RecyclerView with the matching notify call. While binding, a row takes one of
 * three shapes: a sticker image, a text bubble, or, for a message whose status is available, a
 * status container whose state comes from VideoInputVoiceHelper. refreshStatusView rebinds just
 * that status area on screen, and clicks in it are passed to the Listener set through setListener.
 */
package com.quasaza.chacha.app.widget.roomchat;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.EmojiGameInfo;
import com.quasaza.chacha.app.data.EmojiSticker;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.ironsource.sdk.mediation.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MessagesAdapter extends RecyclerView.Adapter<MessagesAdapter.MessageViewHolder> {

    /**
     * Receives clicks from the status area: onRetry comes from the retry container and is
     * debounced with DoubleClickUtil, and onAction comes from the action container.
     */
    public interface Listener{
        void onRetry();
        void onAction();
    }

    /**
     * Adapter positions are indexes into this list, and each change below is followed by a notify
     * call so RecyclerView sees the same items.
     */
    private final List<MessageBean> messages = new ArrayList<>();
    private final CopyOnWriteArrayList<MessageBean> pendingMessages = new CopyOnWriteArrayList<>();
    /**
     * Shared by the avatar and picture loads: center-cropped, with Glide's animations turned off.
     */
    private RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();
    private Listener listener;

    /**
     * Appends at the end and notifies only that one new position, so rows already shown are not
     * rebound.
     */
    public void addMessage(MessageBean message){
        messages.add(message);
        notifyItemInserted(messages.size() - 1);
    }

    /**
     * Does nothing unless the message, the view and a LinearLayoutManager are all present. In
     * voice chat the list follows the new message only if the user was already at the bottom;
     * otherwise it always jumps to the last item.
     */
    public void addMessageAndScroll(MessageBean newMessage, RecyclerView recyclerView, boolean voiceChat) {
        if(newMessage == null || recyclerView == null){
            return;
        }
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if(lm == null || !(lm instanceof LinearLayoutManager)){
            return;
        }

        if(voiceChat){
            // These three values are read before the insert, because afterwards the count and
            // layout already include the new item.
            int oldItemCount = getItemCount();
            int lastVisibleItemPosition = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            int oldItemCountOnScreen = recyclerView.getChildCount();

            messages.add(newMessage);
            notifyItemInserted(messages.size() - 1);

            // only follow new messages when the list was already scrolled to the bottom
            boolean hasBottomScroll = lastVisibleItemPosition == (oldItemCount - 1) && (oldItemCountOnScreen > 0);
            // Example: with 10 items and position 9 visible, the list scrolls to the new position
            // 10; with position 6 as the last visible, it stays. On an empty list the layout
            // manager reports -1, which equals 0 - 1, so the child count check keeps that case
            // from counting as at the bottom.
            if(hasBottomScroll){
                recyclerView.scrollToPosition(getItemCount() - 1);
            }
        }else{
            addMessage(newMessage);
            recyclerView.scrollToPosition(getItemCount() - 1);
        }
    }

    /**
     * Empties both lists and rebinds everything with a full data-set change, since no single range
     * describes a clear.
     */
    public void clearMessages() {
        messages.clear();
        pendingMessages.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Every branch sets the visibility of each view it touches, because a recycled holder still
     * carries the previous row's state.
     */
    public void bindMessage(@NonNull MessageViewHolder holder, int position) {
        MessageBean message = messages.get(position);
        // A purely numeric avatar value is loaded as a resource id, so "12345" becomes Integer
        // 12345; any other value goes to Glide as a string. Both loads use the application
        // context.
        boolean isResId = StringUtil.isNumeric(message.getAvatarUrl());
        if(isResId){
            Glide.with(CCApplication.getInstance())
                    .load(Integer.valueOf(message.getAvatarUrl()))
                    .apply(requestOptions)
                    .into(holder.avatarImage);
        }else{
            Glide.with(CCApplication.getInstance())
                    .load(message.getAvatarUrl())
                    .apply(requestOptions)
                    .into(holder.avatarImage);
        }

        // A sticker message shows only the sticker image. The text content, the picture and the
        // status container are hidden.
        if(message.getSticker() != null){
            EmojiSticker emoji = message.getSticker();
            holder.contentLayout.setVisibility(View.GONE);
            holder.pictureImage.setVisibility(View.GONE);
            holder.stickerImage.setVisibility(View.VISIBLE);
            holder.statusContainer.setVisibility(View.GONE);
            // The icon of the EmojiGameInfo at selectIndex is used when the sticker has an emoji
            // list and the index is below its size; otherwise the sticker's own icon is used.
            if(emoji.getMEmojiList()!=null&&emoji.getSelectIndex()<emoji.getMEmojiList().size()){
                ImageUtils.getInstance().loadImage(holder.stickerImage,((EmojiGameInfo)emoji.getMEmojiList().get(emoji.getSelectIndex())).getIconUrl());
            }else{
                ImageUtils.getInstance().loadImage(holder.stickerImage,message.getSticker().getIconUrl());
            }
            // Shown again here because a status row bound earlier into this holder hides the
            // bubble.
            holder.bubbleLayout.setVisibility(View.VISIBLE);
        }else{
            holder.stickerImage.setVisibility(View.GONE);
            holder.contentLayout.setVisibility(View.VISIBLE);
            // The picture view appears only when the message has a non-empty emoji URL.
            if(TextUtils.isEmpty(message.getEmojiUrl())){
                holder.pictureImage.setVisibility(View.GONE);
            }else{
                holder.pictureImage.setVisibility(View.VISIBLE);
                Glide.with(CCApplication.getInstance())
                        .load(message.getEmojiUrl())
                        .apply(requestOptions)
                        .into(holder.pictureImage);
            }
            holder.contentText.setText(message.getContent());
            // Spans are applied after setText, so they work on the text just set.
            if(message.isEmoji()){
                SpannableUtil.applySpannable(holder.contentText);
            }
            holder.contentText.setTextColor(ResourceUtil.getColor(R.color.white_100));

            // The nickname and its divider are hidden when there is no nickname or when it matches
            // the content, so the same text is not shown twice.
            if(TextUtils.isEmpty(message.getNickname()) || message.getNickname().equals(message.getContent())){
                holder.nicknameText.setVisibility(View.GONE);
                holder.nicknameDivider.setVisibility(View.GONE);
            }else{
                holder.nicknameText.setText(message.getNickname());
                holder.nicknameText.setVisibility(View.VISIBLE);
                holder.nicknameDivider.setVisibility(View.VISIBLE);
            }

            // Own messages get 20dp end padding on the content, no end padding on the bubble and a
            // visible spacer. Other messages get no content end padding, 8dp bubble end padding
            // and no spacer. The bubble's start padding is 8dp either way.
            boolean isRight = message.isSelf();
            int contentLayoutMaxPadding = isRight ? DensityUtil.dpToPx(20) : 0;
            holder.contentLayout.setPaddingRelative(0, 0, contentLayoutMaxPadding, 0);
            int bubbleLayoutMaxPadding = isRight ? 0 : DensityUtil.dpToPx(8);
            holder.bubbleLayout.setPaddingRelative(DensityUtil.dpToPx(8), 0, bubbleLayoutMaxPadding, 0);
            holder.spacerView.setVisibility(isRight ? View.VISIBLE : View.GONE);

            // A status message swaps the bubble for the status container; any other row must show
            // the bubble and hide that container.
            if(message.isStatusAvailable()){
                bindStatusView(holder);
            }else{
                holder.statusContainer.setVisibility(View.GONE);
                holder.bubbleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public MessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
        return new MessageViewHolder(view);
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder{
        View contentLayout, nicknameDivider, bubbleLayout, spacerView;
        TextView nicknameText, contentText, statusText;
        CircleImageView avatarImage;
        ImageView pictureImage, stickerImage;

        View retryContainer, actionContainer, loadingView, statusContainer;

        MessageViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.ll_content);
            retryContainer = itemView.findViewById(R.id.fl_retry_container);
            actionContainer = itemView.findViewById(R.id.fl_action_container);
            loadingView = itemView.findViewById(R.id.lav_loading);
            statusText = itemView.findViewById(R.id.tv_status_text);
            statusContainer = itemView.findViewById(R.id.fl_status_container);
            bubbleLayout = itemView.findViewById(R.id.rl_bubble_container);
            spacerView = itemView.findViewById(R.id.view_spacer);
            nicknameDivider = itemView.findViewById(R.id.view_group_divider);
            nicknameText = itemView.findViewById(R.id.tv_group_nickname);
            contentText = itemView.findViewById(R.id.tv_textMessage);
            avatarImage = itemView.findViewById(R.id.civ_avatar);
            pictureImage = itemView.findViewById(R.id.imageIv);
            stickerImage = itemView.findViewById(R.id.iv_sticker);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MessageViewHolder holder, int position) {
        bindMessage(holder, position);
    }

    /**
     * Picks the status area's state from VideoInputVoiceHelper: the loading view in the first
     * case; in the second, the action container when hasTime() holds and the retry container when
     * it does not. If neither check holds, the status text and the three inner views keep what
     * they had, and only the bubble and container switch below.
     */
    private void bindStatusView(MessageViewHolder holder){
        if(VideoInputVoiceHelper.INSTANCE.isOpenAndTime()){
            holder.statusText.setText(R.string.WeChat);
            holder.loadingView.setVisibility(View.VISIBLE);
            holder.actionContainer.setVisibility(View.GONE);
            holder.retryContainer.setVisibility(View.GONE);
        }else if(VideoInputVoiceHelper.INSTANCE.isCloseAvailable()){
            if(VideoInputVoiceHelper.INSTANCE.hasTime()){
                holder.statusText.setText(R.string.WeChat);
                holder.loadingView.setVisibility(View.GONE);
                holder.actionContainer.setVisibility(View.VISIBLE);
                holder.retryContainer.setVisibility(View.GONE);
                // The listener field is read at click time, so a listener set after binding still
                // receives the click.
                holder.actionContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(listener == null){
                            return;
                        }

                        listener.onAction();
                    }
                });
            }else{
                holder.statusText.setText(R.string.VoiceChat);
                holder.loadingView.setVisibility(View.GONE);
                holder.actionContainer.setVisibility(View.GONE);
                holder.retryContainer.setVisibility(View.VISIBLE);
                holder.retryContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fast repeated taps are dropped; the action click above has no such
                        // check.
                        if(DoubleClickUtil.isFastClick() || listener == null){
                            return;
                        }

                        listener.onRetry();
                    }
                });
            }
        }
        // These run for every branch, so a status row never shows the bubble.
        holder.bubbleLayout.setVisibility(View.GONE);
        holder.statusContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the first message with an available status and rebinds only the status views of its
     * holder, without a notify call, so the row is not rebound or animated. Nothing happens when
     * there is no such message or its row is not laid out; a later bindMessage calls
     * bindStatusView for it anyway.
     */
    public void refreshStatusView(RecyclerView recyclerView) {
        if(recyclerView == null || ListUtil.isEmpty(messages)){
            return;
        }
        MessageBean statusMessage = null;
        for (MessageBean messageBean : messages) {
            if (messageBean.isStatusAvailable()) {
                statusMessage = messageBean;
                break;
            }
        }
        if(statusMessage == null){
            return;
        }
        int statusPosition = messages.indexOf(statusMessage);
        if(statusPosition < 0){
            return;
        }
        RecyclerView.ViewHolder itemViewHolder = recyclerView.findViewHolderForAdapterPosition(statusPosition);
        if(itemViewHolder == null || !(itemViewHolder instanceof MessageViewHolder)){
            return;
        }
        bindStatusView((MessageViewHolder) itemViewHolder);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
