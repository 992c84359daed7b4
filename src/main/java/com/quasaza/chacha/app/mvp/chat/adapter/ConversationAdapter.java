package com.quasaza.chacha.app.mvp.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.recycleview.swipe.SwipeLayout;
import com.quasaza.chacha.app.widget.recycleview.swipe.adapter.SwipeItemAdapter;
import com.quasaza.chacha.app.widget.recycleview.swipe.manager.SwipeItemManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Swipeable list of conversations. Each row shows the latest message, an unread badge and a
 * pull-out panel with video and delete actions.
 */
public class ConversationAdapter extends SwipeItemAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConversationAdapter.class);

    private List<CombinedConversationWrapper> conversations;
    private boolean showGreeting;
    private OnConversationActionListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((ViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // With a null parent, the root's layout params from the XML are not applied, and the
        // RecyclerView supplies default ones.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_chat_messages, null);
        // Every holder shares the adapter's itemManager, so an action in one row can close the
        // panels of the others.
        return new ViewHolder(view, listener, itemManager);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        // The tag stores the position from the most recent bind. It is not updated if the row
        // later moves without being rebound.
        holder.mSwipeLayout.setTag(position);
        itemManager.bind(holder.itemView, position);

        // isLast is true only for the final row. For example, with 5 conversations it is true at
        // position 4.
        holder.bind(conversations.get(position), position == getItemCount() - 1, showGreeting);
    }

    @Override
    public int getItemCount() {
        // Requires conversations to be non-null whenever the list is laid out.
        return conversations.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id, whatever its position.
        return R.id.sl_recycle_chat_msg_swipe;
    }

    public interface OnConversationActionListener{
        void onVideoClick(CombinedConversationWrapper conversation);
        void onDeleteClick(CombinedConversationWrapper conversation);
        void onItemClick(CombinedConversationWrapper conversation);
    }

    /**
     * Holds the views of one row. Click listeners are attached once in the constructor and read
     * the conversation field, so they act on whichever conversation was bound last.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_chat_msg_avator) CircleImageView mAvator;
        @BindView(R.id.tv_chat_msg_name) TextView mName;
        @BindView(R.id.tv_chat_msg_content) TextView mContent;
        @BindView(R.id.tv_chat_msg_time) TextView mTime;
        @BindView(R.id.tv_chat_msg_count) TextView mUnreadCount;
        @BindView(R.id.tv_chat_msg_more_ten_count) TextView mUnreadMoreTenCount;
        @BindView(R.id.sl_recycle_chat_msg_swipe) SwipeLayout mSwipeLayout;
        @BindView(R.id.rl_chat_msg_video) LinearLayout mVideoBtn;
        @BindView(R.id.rl_chat_msg_del) LinearLayout mDelBtn;
        @BindView(R.id.iv_chat_msg_mute) ImageView mMute;
        @BindView(R.id.view_delete_color) View mDeleteColor;

        private OnConversationActionListener listener;
        private CombinedConversationWrapper conversation;
        private SwipeItemManager swipeItemManager;

        public ViewHolder(View itemView, final OnConversationActionListener listener, final SwipeItemManager swipeItemManager) {
            super(itemView);
            this.listener = listener;
            this.swipeItemManager = swipeItemManager;
            ButterKnife.bind(this, itemView);

            mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // The drag panel is found by the tag "delete_layout" inside the row layout.
            mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, mSwipeLayout.findViewWithTag("delete_layout"));
            mSwipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Open swipe panels are closed before the row click is reported.
                    swipeItemManager.closeAllItems();
                    listener.onItemClick(conversation);
                }
            });
            mVideoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onVideoClick(conversation);
                }
            });
            mDelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Panels are closed and this layout is removed from the manager before the
                    // listener hears about the delete.
                    swipeItemManager.closeAllItems();
                    swipeItemManager.removeShownLayout(mSwipeLayout);
                    listener.onDeleteClick(conversation);
                }
            });
        }

        /**
         * Holders are recycled, so every branch sets visibility and swipe state explicitly.
         * Otherwise a row would keep the previous conversation's state. Requires a non-null
         * relation user and latest message.
         */
        public void bind(CombinedConversationWrapper wrapper, boolean isLast, boolean showGreeting){
            conversation = wrapper;
            RelationUserWrapper user = conversation.getRelationUser();
            OldConversationMessage latestMessage = conversation.getLatestMessage();

            mContent.setText(latestMessage.getBody());
            mTime.setText(TimeUtil.formatTime(latestMessage.getCreateAt()));

            // Badge rules: 1 to 9 use the small count view; 10 to 99 use the wider view with the
            // number; above 99 the wider view shows "99+"; zero or less hides both. For example, 7
            // shows "7", 42 shows "42" and 150 shows "99+".
            int unreadCount = wrapper.getUnreadCount();
            if (unreadCount > 0){
                if (unreadCount > 9){
                    mUnreadMoreTenCount.setVisibility(View.VISIBLE);
                    if (unreadCount > 99){
                        mUnreadMoreTenCount.setText("99+");
                    }else{
                        mUnreadMoreTenCount.setText(String.valueOf(unreadCount));
                    }
                    mUnreadCount.setVisibility(View.GONE);
                }else{
                    mUnreadMoreTenCount.setVisibility(View.GONE);
                    mUnreadCount.setVisibility(View.VISIBLE);
                    mUnreadCount.setText(String.valueOf(unreadCount));
                }
            }else{
                mUnreadCount.setVisibility(View.GONE);
                mUnreadMoreTenCount.setVisibility(View.GONE);
            }

            mMute.setVisibility(wrapper.isNotificationMuted() ? View.VISIBLE : View.GONE);

            //清空open状态
            mSwipeLayout.close();

            // Team rows take precedence over greeting rows. Both disable swiping and show a fixed
            // drawable instead of the user's avatar.
            if (wrapper.getRelationUser().isChaChaTeam()) {
                mName.setText(wrapper.getRelationUser().getAvailableName());
                mSwipeLayout.setSwipeEnabled(false);

                Glide.with(CCApplication.getInstance()).load(R.drawable.holla_team).placeholder(R.drawable.holla_team).centerCrop().dontAnimate().into(mAvator);
            }else if (showGreeting && wrapper.getConversation().getUser().getGreetingType()){
                mName.setText(R.string.string_greetings);
                mSwipeLayout.setSwipeEnabled(false);

                Glide.with(CCApplication.getInstance()).load(R.drawable.greetings).placeholder(R.drawable.greetings).centerCrop().dontAnimate().into(mAvator);
            }else {
                // Only ordinary rows can be swiped open.
                mName.setText(user.getAvailableName());
                mSwipeLayout.setSwipeEnabled(true);

                Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar()).placeholder(R.drawable.icon_avatar_common2).centerCrop().dontAnimate().into(mAvator);
            }
        }
    }
}
