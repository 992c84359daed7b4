package com.quasaza.chacha.app.mvp.chat.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The conversation list of the chat tab. Rows report a tap, a long press (options) and a tap on a
 * row whose user is live in a public room. SmartConvADRecyclerAdapter wraps it and keeps in
 * hasHeader whether its banner row is shown.
 */
public class ConversationSwipeAdapter extends RecyclerView.Adapter<ConversationSwipeAdapter.ViewHolder> {

    /** Set by SmartConvADRecyclerAdapter while its ad row is shown above these rows. */
    boolean hasHeader;

    private final List<CombinedConversationWrapper> data = new ArrayList<>();
    private OldUser currentUser;
    private Listener listener;
    /** Rows open the conversation even when their user is live in a room. */
    private boolean spotlightMode;
    /** Long presses offer no options. */
    private boolean hideMenu;

    public interface Listener {
        void onLiveRoomClick(CombinedConversationWrapper conversationWrapper);

        void onItemLongClick(CombinedConversationWrapper conversationWrapper);

        void onItemClick(CombinedConversationWrapper conversationWrapper);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setSpotlightMode(boolean spotlightMode) {
        this.spotlightMode = spotlightMode;
    }

    public void setHideMenu(boolean hideMenu) {
        this.hideMenu = hideMenu;
    }

    public List<CombinedConversationWrapper> getData() {
        return data;
    }

    public OldUser getCurrentUser() {
        return currentUser;
    }

    public void setData(List<CombinedConversationWrapper> conversations, OldUser currentUser) {
        this.currentUser = currentUser;
        data.clear();
        if (conversations != null) {
            data.addAll(conversations);
        }
        notifyDataSetChanged();
    }

    /**
     * Redraws the rows of the given conversations (matched by id) that are laid out in the list;
     * rows off screen are drawn fresh when they scroll in.
     */
    public void updateConversations(List<Conversation> conversations, RecyclerView recyclerView) {
        if (conversations == null || conversations.isEmpty()) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            Conversation own = data.get(i).getConversation();
            if (own == null) {
                continue;
            }
            for (Conversation changed : conversations) {
                if (changed != null && Objects.equals(changed.getId(), own.getId())) {
                    if (recyclerView != null && recyclerView.isComputingLayout()) {
                        final int index = i;
                        recyclerView.post(() -> notifyItemChanged(index));
                    } else {
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }

    /** Drops the rows' transient state (pressed rows) by redrawing every row. */
    public void reset() {
        notifyDataSetChanged();
    }

    /** Puts the given wrapper in place of the row with the same session and redraws that row. */
    public void updateWrapper(CombinedConversationWrapper wrapper) {
        if (wrapper == null) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            CombinedConversationWrapper own = data.get(i);
            if (own == wrapper || Objects.equals(own.getSessionKey(), wrapper.getSessionKey())) {
                data.set(i, wrapper);
                notifyItemChanged(i);
                return;
            }
        }
    }

    public void remove(CombinedConversationWrapper wrapper) {
        int index = data.indexOf(wrapper);
        if (index < 0) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation_swipe, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bind(data.get(position), listener, spotlightMode, hideMenu);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView name;
        private final TextView content;
        private final TextView time;
        private final TextView unreadCount;
        private final ImageView mute;
        private final TextView live;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_chat_msg_avator);
            name = itemView.findViewById(R.id.tv_chat_msg_name);
            content = itemView.findViewById(R.id.tv_chat_msg_content);
            time = itemView.findViewById(R.id.tv_chat_msg_time);
            unreadCount = itemView.findViewById(R.id.tv_chat_msg_count);
            mute = itemView.findViewById(R.id.iv_chat_msg_mute);
            live = itemView.findViewById(R.id.tv_chat_msg_live);
        }

        void bind(CombinedConversationWrapper wrapper, Listener listener, boolean spotlightMode, boolean hideMenu) {
            // A greeting row has no conversation of its own, hence no user.
            RelationUserWrapper user = wrapper.isNewGreeting() ? null : wrapper.getRelationUser();
            OldConversationMessage latest = wrapper.getLatestMessage();
            if (wrapper.isNewGreeting()) {
                name.setText(R.string.string_greetings);
                Glide.with(CCApplication.getInstance()).load(R.drawable.greetings).centerCrop().dontAnimate().into(avatar);
            } else if (user != null && user.isChaChaTeam()) {
                name.setText(user.getFirstName());
                Glide.with(CCApplication.getInstance()).load(R.drawable.holla_team).centerCrop().dontAnimate().into(avatar);
            } else {
                name.setText(user != null ? user.getFirstName() : wrapper.getFirstName());
                Glide.with(CCApplication.getInstance()).load(user != null ? user.getMiniAvatar() : null)
                        .placeholder(R.drawable.layout_image_placeholder).centerCrop().dontAnimate().into(avatar);
            }
            content.setText(latest != null ? latest.getBody() : "");
            time.setText(latest != null ? TimeUtil.formatRelativeDateTime(latest.getCreateAt()) : "");

            // 1 to 99 show the number, more show "99+", none hides the badge.
            int unread = wrapper.getUnreadCount();
            unreadCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            unreadCount.setText(unread > 99 ? "99+" : String.valueOf(unread));
            mute.setVisibility(!wrapper.isNewGreeting() && wrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);
            live.setVisibility(wrapper.isOnLive() && !spotlightMode ? View.VISIBLE : View.GONE);

            itemView.setOnClickListener(v -> {
                if (listener == null || DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                if (wrapper.isOnLive() && !spotlightMode) {
                    listener.onLiveRoomClick(wrapper);
                } else {
                    listener.onItemClick(wrapper);
                }
            });
            itemView.setOnLongClickListener(v -> {
                // Greeting and team rows have no options.
                if (listener == null || hideMenu || wrapper.isNewGreeting() || (user != null && user.isChaChaTeam())) {
                    return false;
                }
                listener.onItemLongClick(wrapper);
                return true;
            });
        }
    }
}
