/*
 * Shows a list of OldMatchUser entries in a RecyclerView, one inflated row per entry. setData
 * replaces or extends the list, while updateItem and removeItem change single positions and send
 * the matching notifications. onBindViewHolder passes the entry, the current listener and the
 * current config to ViewHolder.bind. bind fills the row and routes clicks to the listener.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewFriendsSwipeAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(NewFriendsSwipeAdapter.class);

    /**
     * Backing list; its index is the adapter position, and getItemCount reads its size.
     */
    private List<OldMatchUser> matchUsers = new ArrayList<>();
    private Listener listener;
    private AppConfigInformation configInformation;

    public void updateItem(int position, OldMatchUser matchUser) {
        logger.debug("change item:{}", position, matchUser);
        // set throws IndexOutOfBoundsException if position is outside 0 to size minus 1.
        matchUsers.set(position, matchUser);
        // List index equals adapter position
        notifyItemChanged(position);
    }

    /**
     * Shifts every later user down one. For example, with 5 users, removing index 2 notifies
     * removal at 2, then a change of the 2 rows from 2 onward.
     */
    public void removeItem(int position) {
        matchUsers.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, matchUsers.size() - position);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onUserClick(OldMatchUser conversation);
    }

    @Override
    public int getItemCount() {
        return matchUsers.size();
    }

    /**
     * With loadMore false the list is replaced; with true the new users are appended, so 10 users
     * plus a page of 5 gives 15 rows.
     */
    public void setData(boolean loadMore, List<OldMatchUser> dataSet, AppConfigInformation configInformation) {
        if (!loadMore) {
            matchUsers.clear();
        }
        matchUsers.addAll(dataSet);
        notifyDataSetChanged();
        this.configInformation = configInformation;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // listener is read here, at bind time. A row bound before setListener keeps the listener
        // it had, which may be null, until it is bound again.
        viewHolder.bind(matchUsers.get(position), listener, configInformation);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, since viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_friends_swipe_content, null);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.avator)
        CircleImageView mAvator;
        @BindView(R.id.name)
        TextView mName;
        @BindView(R.id.content)
        TextView mContent;
        @BindView(R.id.time)
        TextView mTime;
        @BindView(R.id.unread_count)
        TextView mUnreadCount;
        @BindView(R.id.delete_color)
        View mDeleteColor;
        @BindView(R.id.vip_icon)
        @Nullable
        ImageView mVipIcon;
        @BindView(R.id.online)
        View mOnlineView;
        @BindView(R.id.avator_frame)
        ImageView avatorFrameIcon;
        @BindView(R.id.route)
        DonutProgress mDateProgress;

        private RequestOptions avatarOptions;

        public ViewHolder(View itemView) {
            super(itemView);
            // Every holder builds its own options: a placeholder while loading, no crossfade and a
            // center crop. ButterKnife.bind then fills the annotated fields.
            avatarOptions = new RequestOptions()
                    .dontAnimate()
                    .placeholder(R.drawable.dt_default_photo)
                    .centerCrop();
            ButterKnife.bind(this, itemView);
        }

        public void bind(OldMatchUser user, Listener listener, AppConfigInformation configInformation) {
            // The frame is shown only for a non-empty frame URL. Otherwise it is set GONE, so a
            // recycled row does not keep an earlier user's frame.
            if (user != null &&
                    user.getUserAvatarDecorator() != null &&
                    !TextUtils.isEmpty(user.getUserAvatarDecorator().getFrameUrl())) {
                ImageUtils.getInstance().loadImage(avatorFrameIcon, user.getUserAvatarDecorator().getFrameUrl());
                avatorFrameIcon.setVisibility(View.VISIBLE);
            } else {
                avatorFrameIcon.setVisibility(View.GONE);
            }
            // Alpha and progress are reset on every bind because a holder may be reused for
            // another user.
            mAvator.setAlpha(1f);
            mDateProgress.setVisibility(View.GONE);
            mName.setText(user.getFirstName());
            Glide.with(CCApplication.getInstance()).load(user.getMiniAvatar()).apply(avatarOptions).into(mAvator);

            if (mVipIcon != null) {
                if (!TextUtils.isEmpty(user.getVipIcon())) {
                    mVipIcon.setVisibility(View.VISIBLE);
                    ImageUtils.getInstance().loadImage(mVipIcon, user.getVipIcon());
                } else {
                    mVipIcon.setVisibility(View.GONE);
                }
            }
            mContent.setText(user.getCountry());
            // matchTime is multiplied by 1000 to give milliseconds, so 90 becomes 90000. The 1000L
            // keeps the product in long arithmetic.
            mTime.setText(TimeUtil.formatTime(user.getMatchTime() * 1000L));
            logger.debug("bind friend:{}", user.isOnline());
            mOnlineView.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
            // The unread badge shows only while isClickMatch is false.
            mUnreadCount.setVisibility(user.isClickMatch() ? View.GONE : View.VISIBLE);

            // Each bind installs a new listener that replaces the old one. It captures this user
            // and the listener passed to bind, so a click reports the user shown when the row was
            // last bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Tracker.i(v);
                    if (listener != null) {
                        listener.onUserClick(user);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

    }
}
