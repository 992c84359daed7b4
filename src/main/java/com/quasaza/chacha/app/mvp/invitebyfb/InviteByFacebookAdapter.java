/*
 * List adapter for Facebook friends. onCreateViewHolder inflates a friend item row and wraps it in
 * a ViewHolder whose fields point at the name and avatar views. bindFriend fills those fields from
 * the RelationUser at the given position. It also sets a row click handler that hands that friend
 * to the listener supplied at construction. The row count follows mFriends, which starts as an
 * empty list.
 */
package com.quasaza.chacha.app.mvp.invitebyfb;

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
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.RelationUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class InviteByFacebookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_my_friend_avator)
        CircleImageView mFriendRequestAvator;
        @BindView(R.id.tv_my_friend_name)
        TextView mFriendRequestName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Backing list: getItemCount reports its size and onBindViewHolder indexes into it by
     * position.
     */
    private List<RelationUser> mFriends = new ArrayList<>();
    private OnFriendClickListener mListener;

    public InviteByFacebookAdapter(OnFriendClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent given, the root's XML layout params are dropped, so the next lines set
        // full width and content height explicitly.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_my_friend, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this adapter's ViewHolder.
        bindFriend((ViewHolder) holder, mFriends, position);
    }

    @Override
    public int getItemCount() {
        return mFriends.size();
    }

    public void bindFriend(InviteByFacebookAdapter.ViewHolder holder, List<RelationUser> datas, int position) {
        RelationUser relationUser = datas.get(position);
        // A null entry skips binding entirely, so a recycled row keeps the text, image and click
        // handler from its previous use.
        if (relationUser != null) {
            final RelationUser friend = relationUser;
            holder.mFriendRequestName.setText(friend.getAvailableName());
            // The image request uses the application instance and is not tied to a screen's
            // lifecycle; dontAnimate turns off Glide's transition when the image appears.
            Glide.with(CCApplication.getInstance()).load(friend.getMiniAvatar()).dontAnimate().into(holder.mFriendRequestAvator);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, row taps do nothing.
                    if (mListener != null) {
                        mListener.onFriendClick(friend);
                    }
                }
            });
        }
    }

    public interface OnFriendClickListener {

        void onFriendClick(RelationUser friend);
    }
}
