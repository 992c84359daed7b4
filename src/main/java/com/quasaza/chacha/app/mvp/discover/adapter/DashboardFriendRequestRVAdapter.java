/*
 * Shows pending friend requests in a RecyclerView, each row with an avatar, a first name, and
 * refuse and accept icons. createHolder inflates one row per holder. Each FriendRequest item goes
 * to the holder's bind, which fills the row and resets its visibility. Taps reach the holder
 * through its generated view binding. From there they go to the FriendRequestActionListener set
 * through setListener, with the request's uid and the row's current adapter position. If no
 * listener is set, taps do nothing.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.mvp.common.BaseRecyclerAdapter;
import com.quasaza.chacha.app.util.imageloader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class DashboardFriendRequestRVAdapter extends BaseRecyclerAdapter {

    /**
     * Optional. Each holder reads it through its adapter reference when a row is tapped.
     */
    private FriendRequestActionListener mListener;

    public DashboardFriendRequestRVAdapter(final List data, Context context) {
        super(data, context);
    }

    public void setListener(FriendRequestActionListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onBindItem(RecyclerView.ViewHolder holder, Object item, int position) {
        // Items arrive as plain Objects. Each must be a FriendRequest and each holder one made by
        // createHolder, or the casts throw ClassCastException.
        this.bindItem((com.quasaza.chacha.app.mvp.discover.adapter.DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder)holder, (FriendRequest)item, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createHolder(parent, viewType);
    }

    protected void bindItem(DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder holder, FriendRequest friendRequest, int position) {
        holder.bind(friendRequest, position);
    }

    public DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot set to false, because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_dashboard_friend_request_rv_adapter, parent, false);
        // The holder keeps the adapter so its click handlers can find a listener that is set
        // later.
        return new DashboardFriendRequestRVAdapter.DashboardFriendRequestRVAdapterHolder(view, this);
    }

    public static class DashboardFriendRequestRVAdapterHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_avatar_item_recycle_dashboard_friend_request)
        CircleImageView ivAvatarFriendRequest;
        @BindView(R.id.tv_name_item_recycle_dashboard_friend_request)
        TextView tvNameFriendRequest;
        @BindView(R.id.iv_refuse_item_recycle_dashboard_friend_request)
        ImageView ivRefuseFriendRequest;
        @BindView(R.id.iv_accept_item_recycle_dashboard_friend_request)
        ImageView ivAcceptFriendRequest;
        @BindView(R.id.ll_item_recycle_dashboard_friend_request)
        public LinearLayout llFriendRequest;
        @BindView(R.id.tv_result_item_recycle_dashboard_friend_request)
        public TextView tvResult;

        /**
         * The request currently shown in this row, kept so the click handlers can report its uid.
         */
        FriendRequest friendRequest;

        DashboardFriendRequestRVAdapter adapter;

        DashboardFriendRequestRVAdapterHolder(View itemView, DashboardFriendRequestRVAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        /**
         * Rows are recycled, so each bind makes the action icons visible and hides the result text
         * again. This clears whatever state a previous request left on this holder.
         */
        void bind(FriendRequest friendRequest, int position) {
            this.friendRequest = friendRequest;
            tvNameFriendRequest.setText(friendRequest.getFirstName());
            ImageLoader.getInstance().load(ivAvatarFriendRequest, friendRequest.getMiniAvatar());
            llFriendRequest.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        };

        @OnClick(R.id.iv_refuse_item_recycle_dashboard_friend_request)
        public void onIgnoreFriendRequest() {
            if (adapter.mListener != null) {
                // Unlike the bind position, getAdapterPosition reflects moves and removals since
                // bind. It can be RecyclerView.NO_POSITION (-1) while a removal is pending.
                adapter.mListener.onRequestRefused(friendRequest.getUid(), getAdapterPosition());
            }
        }

        @OnClick(R.id.iv_accept_item_recycle_dashboard_friend_request)
        public void onAcceptFriendRequest() {
            if (adapter.mListener != null) {
                adapter.mListener.onRequestAccepted(friendRequest.getUid(), getAdapterPosition());
            }
        }

    }

    /**
     * Receives the tapped request's uid and its current adapter position, which the receiver can
     * use to update that row.
     */
    public interface FriendRequestActionListener {

        void onRequestRefused(int uid, int position);

        void onRequestAccepted(int uid, int position);
    }
}
