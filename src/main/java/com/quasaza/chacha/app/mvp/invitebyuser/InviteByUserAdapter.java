/*
 * Shows friend-search results as RecyclerView rows, each with a name, a username and one of three
 * action views: add, pending or already friends. bindItem fills a row from the FriendSearch at its
 * position, picks the action view by status and attaches click listeners that hand the row's item
 * to the FriendActionListener given at construction. The ViewHolder's show methods keep one action
 * view visible at a time, and an accept click moves the row to pending itself after notifying the
 * listener.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.FriendSearch;

import java.util.ArrayList;
import java.util.List;

public class InviteByUserAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by getItemCount and onBindViewHolder; it starts empty, so the adapter
     * shows no rows until items are in it.
     */
    private List<FriendSearch> friendSearches = new ArrayList<>();

    private FriendActionListener listener;


    public interface FriendActionListener {

        /**
         * The holder is passed along so the caller can reset the row after its own confirmation
         * step.
         */
        void onPendingClick(FriendSearch friendSearch, ViewHolder holder); // pending click

        void onAcceptClick(FriendSearch friendSearch);  // accept click

        void onItemClick(FriendSearch friendSearch);   // item click
    }

    public InviteByUserAdapter(FriendActionListener friendActionListener) {
        this.listener = friendActionListener;
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_invite_by_user_name) TextView mFriendSearchName;

        @BindView(R.id.tv_invite_by_user_username) TextView mFriendSearchUsername;

        @BindView(R.id.view_seperate_line_friend) View mSeperateLine;

        // accept button
        @BindView(R.id.rl_invite_by_user_add) View mAcceptView;

        // pending text
        @BindView(R.id.tv_invite_by_user_pending) TextView mPendingText;

        // already friend text
        @BindView(R.id.tv_invite_by_user_friend) View mFriendText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Each of the three show methods makes one of the accept view, pending text and friend
         * text visible and hides the other two, so any one call fully sets the row's action state.
         */
        public void showAcceptButton() {
            mAcceptView.setVisibility(View.VISIBLE);
            mFriendText.setVisibility(View.GONE);
            mPendingText.setVisibility(View.GONE);
        }

        public void showPendingState() {
            mAcceptView.setVisibility(View.GONE);
            mFriendText.setVisibility(View.GONE);
            mPendingText.setVisibility(View.VISIBLE);
        }

        public void showFriendState() {
            mAcceptView.setVisibility(View.GONE);
            mFriendText.setVisibility(View.VISIBLE);
            mPendingText.setVisibility(View.GONE);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's root params are not applied; the params set
        // next give the row full width and content height.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_invite_by_user, null);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this ViewHolder type.
        bindItem((ViewHolder) holder, this.friendSearches, position);
    }

    @Override
    public int getItemCount() {
        return friendSearches.size();
    }



    /**
     * @Title: bindItem
     * @Description: hold and set friend Items data
     */
    public void bindItem(final ViewHolder holder, final List<FriendSearch> friendSearches, int position){
        // position must lie within friendSearches.
        final FriendSearch friendSearch = friendSearches.get(position);
        if (friendSearch != null) {
            holder.mFriendSearchName.setText(friendSearch.getFirstName());
            holder.mFriendSearchUsername.setText(friendSearch.getUserName());

            // The separator is hidden on the first row only, so lines appear between rows but not
            // above the list.
            if (position == 0) {
                holder.mSeperateLine.setVisibility(View.GONE);
            } else {
                holder.mSeperateLine.setVisibility(View.VISIBLE);
            }

            //set Accept/Pending/Friend display
            switch (friendSearch.getStatus()) {
                case 1 :
                    holder.showFriendState();
                    break;
                case 2 :
                    holder.showPendingState();
                    break;
                default:
                    holder.showAcceptButton();
                    break;
            }

            // RelativeLayout for click button action
            holder.mAcceptView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAcceptClick(friendSearch);    // request adding friend
                        // The row turns pending as soon as the listener returns, without waiting
                        // for any result; with a null listener the tap does nothing.
                        holder.showPendingState();
                    }
                }
            });

            // mPendingText for click button action
            holder.mPendingText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The row is left unchanged here; the listener receives the holder so it
                        // can change it.
                        listener.onPendingClick(friendSearch, holder);    // cancel adding friend
                    }
                }
            });

            // whole item click action
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(friendSearch);
                    }
                }
            });
        }
    }
}
