/*
 * Shows a fixed row of three invite milestones, each with a title, a reward count and dividers
 * joining it to its neighbours. updateData copies the invited users and rewards into the adapter's
 * own lists and rebinds everything. bind compares the number of invited users with each position
 * to draw the milestone as reached or not. Positions 0 and 2 are the ends of the row, so their
 * outer divider is hidden and their count is pinned to the parent's start or end.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class InviteFriendTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<RelationUser> relationUsers = new ArrayList<>();
    private List<Integer> inviteRewards = new ArrayList<>();

    /**
     * Both arguments must be non-null, since addAll reads them into the adapter's own lists.
     */
    public void updateData(List<RelationUser> relationUsers, List<Integer> inviteRewards) {
        this.relationUsers.clear();
        this.relationUsers.addAll(relationUsers);
        this.inviteRewards.clear();
        this.inviteRewards.addAll(inviteRewards);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Always three items, whatever the data size; bind leaves a title or count blank when its
        // list is shorter.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((InviteFriendTestViewHolder) holder).bind(relationUsers, inviteRewards, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131558921, parent, false);
        return new InviteFriendTestViewHolder(itemView);
    }

    static class InviteFriendTestViewHolder extends RecyclerView.ViewHolder {
        /**
         * One title per milestone position, read from resources each time a holder is created.
         */
        String[] titles = new String[]{ResourceUtil.getString(2132018910),
                ResourceUtil.getString(2132018911),
                ResourceUtil.getString(2132018912)};

        private View rootView;
        View dividerStart;
        View dividerEnd;
        TextView countText;
        TextView titleText;

        public InviteFriendTestViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            dividerStart = itemView.findViewById(2131365142);
            dividerEnd = itemView.findViewById(2131365141);
            countText = itemView.findViewById(2131364714);
            titleText = itemView.findViewById(2131364715);
        }

        public void bind(List<RelationUser> relationUsers, List<Integer> inviteRewards, int position) {
            // With 2 invited users, positions 0 and 1 count as reached (2 >= 1, 2 >= 2) and
            // position 2 does not (2 >= 3 fails).
            int inviteSize = relationUsers == null ? 0 : relationUsers.size();

            if (position < titles.length) {
                titleText.setText(titles[position]);
            } else {
                titleText.setText("");
            }

            if (inviteRewards == null || position >= inviteRewards.size()) {
                countText.setText("");
            } else {
                countText.setText(String.valueOf(inviteRewards.get(position)));
            }

            // The start divider takes the reached colour when this milestone is reached, and the
            // end divider only when the next one is too. With 2 users, the line between positions
            // 1 and 2 stays in the other colour on both sides.
            dividerStart.setBackgroundResource(inviteSize >= position + 1 ? 2131100884 : 2131099979);
            dividerEnd.setBackgroundResource(inviteSize > position + 1 ? 2131100884 : 2131099979);
            dividerStart.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
            dividerEnd.setVisibility(position == 2 ? View.INVISIBLE : View.VISIBLE);

            // Each icon is given a 20 dp square bound because setCompoundDrawables draws it with
            // the bounds it already has.
            if (inviteSize >= position + 1) {
                countText.setBackgroundResource(2131232663);
                countText.setTextColor(ResourceUtil.getColor(2131100875));
                Drawable countDrawable = ResourceUtil.getDrawable(2131231883);
                countDrawable.setBounds(0, 0, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
                countText.setCompoundDrawables(countDrawable, null, null, null);
            } else {
                countText.setBackgroundResource(2131232662);
                countText.setTextColor(ResourceUtil.getColor(2131100468));
                Drawable countDrawable = ResourceUtil.getDrawable(2131231263);
                countDrawable.setBounds(0, 0, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
                countText.setCompoundDrawables(countDrawable, null, null, null);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) countText.getLayoutParams();
            // A recycled holder may keep the rule of an earlier position, so all three horizontal
            // rules are removed before one is added.
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            if (position == 0) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else if (position == 2) {
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            } else {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }

            countText.setLayoutParams(layoutParams);
        }
    }
}
