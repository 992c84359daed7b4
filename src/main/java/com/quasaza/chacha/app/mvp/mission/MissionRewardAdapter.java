/*
 * Binds mission tasks to rows showing an icon, the title with optional progress, the award amount
 * and one action chosen by status. The adapter keeps its own copy of the list set through
 * setTasks, and row buttons report through the Listener set by the activity. A claim flips the
 * task to claimed locally and rebinds the row before notifying, so the row changes at once.
 */
package com.quasaza.chacha.app.mvp.mission;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MissionTask;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MissionRewardAdapter extends RecyclerView.Adapter {

    /**
     * Internal copy, replaced whole on every setTasks.
     */
    private List<MissionTask> tasks = new ArrayList<>();

    private Listener listener;


    /**
     * Null or empty input leaves the list empty, e.g. after setTasks(null) getItemCount returns 0,
     * which the activity reads as nothing to show.
     */
    public void setTasks(List<MissionTask> taskList) {
        tasks.clear();
        if (!ListUtil.isEmpty(taskList)) {
            tasks.addAll(taskList);
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((ViewHolder) holder).bind(tasks.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View targetView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_award_layout, null);
        return new ViewHolder(targetView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleText;
        TextView awardText; //奖励活跃度数量
        TextView awardPointsText; //奖励活跃度文字提示
        View goButton;
        View completedView;
        View claimButton;

        public ViewHolder(View itemView) {
            super(itemView);
            completedView = itemView.findViewById(R.id.view_completed_indicator);
            awardText = itemView.findViewById(R.id.tv_award);
            claimButton = itemView.findViewById(R.id.btn_claim);
            goButton = itemView.findViewById(R.id.btn_go);
            awardPointsText = itemView.findViewById(R.id.tv_award_points);
            titleText = itemView.findViewById(R.id.tv_title);
            iconView = itemView.findViewById(R.id.imageView);
        }

        public void bind(MissionTask item, Listener listener) {
            if (item == null) {
                return;
            }

            ImageUtils.getInstance().loadImage(iconView, item.getIcon());
            String title = item.getTitle();
            if (!TextUtils.isEmpty(item.getProcess())) { //有进度时追加在标题后
                // Progress is appended after a space, e.g. title "Play games" and process "1/3"
                // give "Play games 1/3".
                title = title + " " + item.getProcess();
            }
            titleText.setText(title);
            awardPointsText.setText(ResourceUtil.getFormattedString(R.string.gain_gem_plus , item.getAward()));
            SpannableUtil.applyActiveLevelIcon(awardPointsText);
            awardText.setText(String.valueOf(item.getAward()));

            // All three actions are hidden first because holders are recycled; the status then
            // reveals exactly one: 2 claim, 3 completed, anything else go.
            goButton.setVisibility(View.GONE);
            claimButton.setVisibility(View.GONE);
            completedView.setVisibility(View.GONE);

            int taskStatus = item.getStatus();
            if (taskStatus == 2) { //已经完成 可以领取
                claimButton.setVisibility(View.VISIBLE);
                claimButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (DoubleClickUtil.isDoubleClick()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (listener != null) {
                            // Changes the shared MissionTask and rebinds, so the row shows the
                            // completed marker at once and the claim button cannot be tapped
                            // again; nothing happens without a listener.
                            item.setStatus(3); //本地刷新成已领取状态
                            bind(item, listener);
                            listener.onClaimClick(item);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            } else if (taskStatus == 3) { //已经完成已经领取
                completedView.setVisibility(View.VISIBLE);
            } else { //未完成前往
                goButton.setVisibility(View.VISIBLE);
                goButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (DoubleClickUtil.isDoubleClick()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if (listener != null) {
                            listener.onGoClick(item);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Implemented by the activity to open a task's target or claim its reward.
     */
    public interface Listener {

        void onGoClick(MissionTask item);

        void onClaimClick(MissionTask item);
    }
}
