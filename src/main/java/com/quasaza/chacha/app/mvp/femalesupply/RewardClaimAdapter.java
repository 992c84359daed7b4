/*
 * Shows a fixed row of three reward nodes, each with a point value, a bonus badge and connector
 * lines to its neighbours. setRewards replaces the list and works out how far the leading run of
 * reached rewards extends. Each bind then styles the badge from the reward's own state and colours
 * the connectors against that index. A click on a receivable node goes to the listener set with
 * setOnClaimListener, and updateReward redraws the row after a claim.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.FemaleRewardsListResponse;
import com.quasaza.chacha.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RewardClaimAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FemaleRewardsListResponse.Reward> rewards = new ArrayList<>();
    private OnClaimListener claimListener;
    /**
     * Stays -1 when the first reward is neither received nor receivable, which turns every
     * connector gray.
     */
    private int lastClaimableIndex;

    public void setOnClaimListener(OnClaimListener claimListener) {
        this.claimListener = claimListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_felmale_reward_claim_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Fixed at three; showClaimRewards only passes arrays of exactly three rewards, so
        // rewards.get(position) stays in range once setRewards has run.
        return 3;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder recordHolder = (ViewHolder) holder;
        recordHolder.bind(rewards.get(position), position, lastClaimableIndex);
    }

    public void setRewards(FemaleRewardsListResponse.Reward[] rewards) {
        this.rewards.clear();
        if (rewards != null) {
            this.rewards.addAll(Arrays.asList(rewards));
        }
        // last index of the leading run of received or claimable rewards
        lastClaimableIndex = -1;
        // For example, received, receivable, locked gives 1, while locked, received, received
        // gives -1, because the loop stops at the first locked entry.
        for (int i = 0; i < this.rewards.size(); i++) {
            if (this.rewards.get(i).isReceived() || this.rewards.get(i).isCan_receive()) {
                lastClaimableIndex = i;
            } else {
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void updateReward(FemaleRewardsListResponse.Reward reward) {
        if (reward == null) {
            return;
        }

        // When the passed reward is already held, as after a claim that changed the held instance
        // itself, only the redraw below is needed; otherwise the entry with the same receive id is
        // replaced.
        if (!rewards.contains(reward)) {
            for (int i = 0; i < rewards.size(); i++) {
                if (rewards.get(i).getReceive_id() == reward.getReceive_id()) {
                    rewards.set(i, reward);
                    break;
                }
            }
        }

        notifyDataSetChanged();
    }

    public interface OnClaimListener {
        void onClaim(FemaleRewardsListResponse.Reward reward);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bonus)
        TextView tvBonus;
        @BindView(R.id.tv_points)
        TextView tvPoints;
        @BindView(R.id.v_line_end)
        View lineEnd;
        @BindView(R.id.v_line_start)
        View lineStart;
        @BindView(R.id.ll_reward_node)
        View content;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FemaleRewardsListResponse.Reward reward, int position, int lastClaimableIndex) {
            if (reward == null) {
                return;
            }

            tvPoints.setText(String.valueOf(reward.getPoints()));
            tvBonus.setText(String.valueOf(reward.getBonus()));

            // If both flags are set, the receivable style wins over the received style.
            if (reward.isCan_receive()) {
                tvBonus.setTextColor(ResourceUtils.getColor(R.color.red_ff4c56));
                tvBonus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_point_red_24dp, 0, 0, 0);
                tvBonus.setBackgroundResource(R.drawable.shape_corner_36dp_red_stroke_white_solid);
                tvBonus.setAlpha(1f);
            } else if (reward.isReceived()) {
                tvBonus.setTextColor(ResourceUtils.getColor(R.color.white_normal));
                tvBonus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_accept_white_20dp, 0, 0, 0);
                tvBonus.setBackgroundResource(R.drawable.shape_corner_36dp_red_ff4c56_solid);
                tvBonus.setAlpha(1f);
            } else {
                tvBonus.setTextColor(ResourceUtils.getColor(R.color.red_ff4c56));
                tvBonus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_point_red_24dp, 0, 0, 0);
                tvBonus.setBackgroundResource(R.drawable.shape_corner_36dp_gray_stroke_white_solid);
                tvBonus.setAlpha(0.5f);
            }
            // With lastClaimableIndex 1, node 0's end line and node 1's start line are red, so the
            // link between them is red; node 1's end line and node 2's start line are gray.
            lineStart.setBackgroundResource(position > lastClaimableIndex ? R.color.gray_efecec : R.color.red_ff4c56);
            lineEnd.setBackgroundResource(position < lastClaimableIndex ? R.color.red_ff4c56 : R.color.gray_efecec);
            // The first node has no left neighbour and the third has no right one, so those outer
            // lines are removed rather than coloured.
            lineStart.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            lineEnd.setVisibility(position == 2 ? View.GONE : View.VISIBLE);

            // The listener reads the reward's state at click time, so a node claimed after binding
            // stops forwarding clicks even before it is bound again.
            content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (reward.isCan_receive() && claimListener != null) {
                        claimListener.onClaim(reward);
                    }
                }
            });
        }
    }
}
