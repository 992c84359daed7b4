/*
 * Supplies the invite list rows: it holds the current contact list, inflates one row per item and
 * lets each holder fill in the name, number and invite button. A button click writes a new invite
 * state and time into the friend, then reports the friend with the row's position to the listener
 * the screen passed in.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.InviteFriend;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class InviteByContactAdapter extends RecyclerView.Adapter<InviteByContactAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setFriends runs; setFriends swaps in the caller's
     * list object rather than a copy.
     */
    private List<InviteFriend> friends = new ArrayList<>();
    private OnInviteClickListener listener;

    public InviteByContactAdapter(OnInviteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invite_by_contact, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(friends.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    public void setFriends(List<InviteFriend> friends) {
        this.friends = friends;
        // Every row is redrawn, since the new list may differ at any position.
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_invite_by_contact_add)
        TextView mAddContact;
        @BindView(R.id.tv_item_invite_by_contact_name)
        TextView mContactName;
        @BindView(R.id.tv_item_invite_by_contact_num)
        TextView mContactNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final InviteFriend friend, final OnInviteClickListener listener) {
            if (friend.getInviteState() == 0) {
                mAddContact.setEnabled(false);
            } else {
                mAddContact.setEnabled(true);
            }
            if (friend.getLastInviteTime() > 0 && !TimeUtil.isWithinLimit(friend.getLastInviteTime())) {
                mAddContact.setEnabled(false);
            } else {
                mAddContact.setEnabled(true);
            }
            // The label follows the enabled state left by the checks above: string_invite when
            // enabled, string_invited otherwise.
            mAddContact.setText(mAddContact.isEnabled() ? R.string.string_invite : R.string.string_invited);
            mContactName.setText(friend.getName());
            mContactNum.setText(friend.getPhone());
            // Each bind replaces the listener, so a recycled holder acts on the friend it now
            // shows. getAdapterPosition is read at click time, so it reflects any moves since
            // binding.
            mAddContact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    friend.setInviteState(3);
                    friend.setLastInviteTime(System.currentTimeMillis());
                    listener.onInviteClick(friend, ViewHolder.this.getAdapterPosition());
                }
            });
        }
    }

    public interface OnInviteClickListener {
        void onInviteClick(InviteFriend friend, int position);
    }

}
