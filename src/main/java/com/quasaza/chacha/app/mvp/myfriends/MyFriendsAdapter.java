/*
 * RecyclerView adapter that renders RelationUser rows and turns taps into a chat. setFriends swaps
 * in a whole list and redraws, and onBindViewHolder hands each position to bindFriend. bindFriend
 * styles official accounts, loads the avatar with Glide and, for every user except ChaCha team
 * users, attaches a click that fetches the conversation through MessageManager and opens it on
 * success. The activity given to the constructor serves both for Glide and for starting the chat.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.AppConfigCallback;
import com.quasaza.chacha.app.manager.MessageManager;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.util.ResourceUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyFriendsAdapter extends RecyclerView.Adapter<MyFriendsAdapter.ViewHolder> {
    private static final Logger LOG = LoggerFactory.getLogger(MyFriendsAdapter.class);
    private Activity activity;
    /**
     * Starts empty, so getItemCount returns 0 until setFriends is called.
     */
    private List<RelationUser> friends = new ArrayList();

    /**
     * ButterKnife binds the fields in the constructor, so they are set before any bindFriend call.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rl_my_friend_avator_background)
        View mAvatorBackground;
        @BindView(R.id.iv_my_friend_avator)
        CircleImageView mFriendAvator;
        @BindView(R.id.tv_my_friend_name)
        TextView mFriendName;
        @BindView(R.id.iv_my_friend_offical)
        View mOfficalIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public MyFriendsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the root gets explicit params: width MATCH_PARENT,
        // height WRAP_CONTENT.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_my_friend, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindFriend(holder, this.activity, this.friends, position);
    }

    @Override
    public int getItemCount() {
        return this.friends.size();
    }

    public void setFriends(List<RelationUser> friends) {
        // Keeps the caller's list itself; notifyDataSetChanged then rebinds every visible row
        // against it.
        this.friends = friends;
        notifyDataSetChanged();
    }

    /**
     * position must be a valid index into userList, or get throws IndexOutOfBoundsException. A
     * null entry skips all updates, so a recycled row keeps whatever it showed before.
     */
    public void bindFriend(ViewHolder holder, final Activity activity, List<RelationUser> userList, int position) {
        final RelationUser user = userList.get(position);
        if (user != null) {
            // Official accounts show the badge on a red background. Others hide it and use a white
            // background.
            if (user.isOfficalAccount()) {
                holder.mOfficalIcon.setVisibility(View.VISIBLE);
                holder.mAvatorBackground.setBackground(ResourceUtils.getDrawable(R.drawable.shape_oval_8dp_red_solid));
            } else {
                holder.mOfficalIcon.setVisibility(View.GONE);
                holder.mAvatorBackground.setBackground(ResourceUtils.getDrawable(R.drawable.shape_oval_6dp_white_solid));
            }
            holder.mFriendName.setText(user.getAvailableName());
            // dontAnimate loads the mini avatar into the circular view without a transition.
            Glide.with(this.activity).load(user.getMiniAvatar()).dontAnimate().into(holder.mFriendAvator);
            // For ChaCha team rows the badge, background, name and avatar are set, and the click
            // listener is cleared.
            if (!user.isChaChaTeam()) {
                // A fresh listener is set on each bind and replaces the one left on a recycled row
                // by its previous user.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The conversation is looked up asynchronously by uid; the chat opens only
                        // from onFetched.
                        MessageManager.getInstance().fetchConversation(user.getUid(), new AppConfigCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper info) {
                                openChat(info);
                            }

                            @Override
                            public void onError(String code) {
                            }

                            public void openChat(CombinedConversationWrapper wrapper) {
                                IntentUtil.startConversation(activity, wrapper);
                                // Slides the chat in from the right while the current screen stays
                                // in place.
                                activity.overridePendingTransition(R.anim.enter_from_right, R.anim.exit_stop_original_place);
                            }
                        });
                    }
                });
            } else {
                // Clearing matters because a recycled row may still carry a listener from a
                // non-team user.
                holder.itemView.setOnClickListener(null);
            }
        }
    }
}
