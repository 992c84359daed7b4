/*
 * Shows pending friend requests as rows with accept and ignore controls, and reports each action
 * to a listener supplied at construction. RecyclerView calls onCreateViewHolder to inflate a row,
 * whose ViewHolder binds its child views. It calls onBindViewHolder to fill the row through
 * bindViewHolder from the requests list. Holders are recycled, so every bind resets visibility and
 * replaces the click listeners, and state left by a tapped row never carries over. Tapping accept
 * or ignore reports the request and swaps the option controls for a status text in that row only;
 * the list itself is not changed here.
 */
package com.quasaza.chacha.app.mvp.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.quasaza.chacha.app.data.FriendRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendRequestAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns 0 and no rows appear until entries are present.
     */
    private List<FriendRequest> requests = new ArrayList<>();
    /**
     * May be null; every click handler checks it, and with a null listener taps do nothing,
     * including the visual swap.
     */
    private OnFriendRequestActionListener listener;

    public FriendRequestAdapter(OnFriendRequestActionListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout's own root params are discarded, so full-width,
        // wrap-height params are set explicitly below.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_friend_request, null, false);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ViewHolder) holder, requests, position);
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    public void bindViewHolder(final ViewHolder holder, List<FriendRequest> requests, int position) {
        // A null entry skips all updates and leaves the holder's views as they were.
        final FriendRequest request = requests.get(position);
        if (request != null) {
            holder.mFriendRequestName.setText(request.getAvailableName());
            // Glide is given the application rather than the screen, so its loads are not
            // cancelled when the activity ends.
            Glide.with(CCApplication.getInstance()).load(request.getMiniAvatar()).dontAnimate().into(holder.mFriendRequestAvator);
          
            // A null or empty username hides the line entirely rather than showing a blank row.
            if (TextUtils.isEmpty(request.getUserName())){
                holder.mFriendRequestUsername.setVisibility(View.GONE);
            }else{
                holder.mFriendRequestUsername.setVisibility(View.VISIBLE);
                holder.mFriendRequestUsername.setText(request.getUserName());
            }
            // Resets the row to the undecided state on every bind, because a recycled holder may
            // still show the accept or ignore text from another request.
            holder.mOptionLayout.setVisibility(View.VISIBLE);
            holder.mAcceptText.setVisibility(View.GONE);
            holder.mIgnoreText.setVisibility(View.GONE);
            // Only the first row has no separator above it: position 0 hides the line, and
            // positions 1 and up show it.
            if (position == 0) {
                holder.mSeperateLine.setVisibility(View.GONE);
            } else {
                holder.mSeperateLine.setVisibility(View.VISIBLE);
            }
            holder.mAcceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row switches to the accepted text right after reporting, without waiting
                    // for any result from the listener.
                    if (listener != null) {
                        listener.onAccept(request);
                        holder.mOptionLayout.setVisibility(View.GONE);
                        holder.mAcceptText.setVisibility(View.VISIBLE);
                    }
                }
            });
            holder.mCancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onIgnore(request);
                        holder.mOptionLayout.setVisibility(View.GONE);
                        holder.mIgnoreText.setVisibility(View.VISIBLE);
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(request);
                    }
                }
            });
        }
    }

    public interface OnFriendRequestActionListener {
        void onAccept(FriendRequest request);
        void onIgnore(FriendRequest request);
        void onItemClick(FriendRequest request);
    }

    /**
     * The constructor fills the fields with ButterKnife.bind, so they are ready before the
     * adapter's first bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_friend_request_avator) CircleImageView mFriendRequestAvator;
        @BindView(R.id.tv_friend_request_name) TextView mFriendRequestName;
        @BindView(R.id.tv_friend_request_username) TextView mFriendRequestUsername;
        @BindView(R.id.view_seperate_line_friend) View mSeperateLine;
        @BindView(R.id.ll_item_friend_request_option_layout) View mOptionLayout;
        @BindView(R.id.rl_item_friend_request_accept) View mAcceptView;
        @BindView(R.id.iv_item_friend_request_cancel) ImageView mCancelBtn;
        @BindView(R.id.tv_item_friend_request_accept) View mAcceptText;
        @BindView(R.id.tv_item_friend_request_ignore) View mIgnoreText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
