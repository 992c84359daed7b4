/*
 * Shows the daily task list from a GetDailyTaskResponse in a RecyclerView with two row kinds: a
 * calendar panel for the task named "rowdays" and a single-task row for every other task.
 * getItemViewType picks the kind, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder fills it from the adapter's own copy of the task list. Taps become calls on
 * OnDailyTaskAdapterListener. Claiming a completed task sets its status to "reclaimed" on the
 * shared DailyTask object before the listener is told, so later rebinds show the claimed state.
 * updateTask swaps in a fresh task object and redraws just that row.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.response.GetDailyTaskResponse;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.view.DailyAwardsCalendar;
import com.quasaza.chacha.app.view.DailyAwardsCalendarPanelView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(DailyTaskAdapter.class);
    
    /**
     * A separate ArrayList filled from the response. Later changes to the response's list do not
     * alter the rows, although the DailyTask objects themselves are shared.
     */
    private List<DailyTask> tasks = new ArrayList<>();
    /**
     * Kept so the calendar row can pass it to bindData on every bind and after a grab.
     */
    private GetDailyTaskResponse response;
    private OnDailyTaskAdapterListener listener;

    public DailyTaskAdapter(GetDailyTaskResponse response, OnDailyTaskAdapterListener l) {
        tasks.addAll(response.getDailyTaskList());
        this.response = response;
        this.listener = l;
    }

    /**
     * Replaces the element equal to task, as DailyTask's equals decides, and redraws only that
     * position. A null task, or one with no match, is ignored.
     */
    public void updateTask(DailyTask task) {
        if (task == null || tasks == null) {
            return;
        }

        // indexOf returns the first match. If several tasks compare equal, only the earliest is
        // updated.
        int index = tasks.indexOf(task);
        if (index < 0) {
            return;
        }
        tasks.set(index, task);
        notifyItemChanged(index);
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    // view type 3 is the consecutive-days calendar row, 2 a single task row
    @Override
    public int getItemViewType(int position) {
        // The literal comes first, so a null task name gives type 2 instead of an exception.
        if ("rowdays".equals(tasks.get(position).getTaskName())) {
            return 3;
        } else {
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This uses the same test as onCreateViewHolder, so every holder that is not type 3 is a
        // OnedayItemViewHolder and the cast holds. Both methods must keep the same split.
        if (holder.getItemViewType() != 3) {
            OnedayItemViewHolder vh = (OnedayItemViewHolder) holder;
            // The whole list is passed because the row compares its group title with the previous
            // task's.
            vh.bind(tasks, position, listener);
        } else {
            RowdaysCalenderViewHolder vh = (RowdaysCalenderViewHolder) holder;
            DailyTask task = tasks.get(position);
            vh.bind(task, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != 3) {
            // The layout is inflated by numeric resource id. It must contain every id the one-day
            // binding requires, or ButterKnife.bind throws in the holder constructor.
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558669, parent, false);
            return new OnedayItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558637, parent, false);
            return new RowdaysCalenderViewHolder(view);
        }
    }

    /**
     * Declared as an inner, non-static class so the grab callback can read the adapter's listener
     * and response.
     */
    public class RowdaysCalenderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.mItemView)
        DailyAwardsCalendarPanelView mItemView;

        public RowdaysCalenderViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Set once per holder rather than per bind. The callback acts on whichever task the
            // panel hands it, not on a captured position.
            mItemView.setGrabListener(new DailyAwardsCalendar.OnGrabListener() {
                @Override
                public void onGrab(DailyTask task, int dayOff) {
                    // With no listener, a grab changes nothing, not even the status.
                    if (listener != null) {
                        task.setTaskStatus("reclaimed");
                        // Rebinds the panel at once so it shows the reclaimed state without
                        // waiting for the adapter to notify a change.
                        mItemView.bindData(task, response, false);
                        listener.onTaskReclaim(task);
                    }
                }
            });
        }

        public void bind(DailyTask task, int position) {
            mItemView.bindData(task, response, false);
        }
    }

    /**
     * Static, so it holds no adapter reference; the listener arrives as a bind argument.
     */
    public static class OnedayItemViewHolder extends RecyclerView.ViewHolder {
        public OnedayItemViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            // A separate private field that shadows ViewHolder's itemView. The bind code sets and
            // clears click listeners through it.
            this.itemView = itemView;
            // Sets the pressed state once at creation; bind never changes it.
            grabView.setPressed(true);
        }

        @BindView(R.id.task_name)
        TextView taskName;
        @BindView(R.id.task_icon)
        ImageView taskIcon;
        @BindView(R.id.task_count)
        TextView taskCount;
        @BindView(R.id.task_complete)
        ImageView taskComplete;
        @BindView(R.id.task_claim)
        View taskClaim;
        @BindView(R.id.grab_view)
        View grabView;
        @BindView(R.id.task_title)
        TextView taskTitle;
        @BindView(R.id.task_name_icon)
        ImageView taskNameIcon;
        @BindView(R.id.task_rate_content)
        View taskRateContent;
        @BindView(R.id.task_rate_text)
        TextView taskRateText;

        private View itemView;

        public void bind(List<DailyTask> tasks, int position, OnDailyTaskAdapterListener l) {
            DailyTask task = tasks.get(position);

            // Shows the group header only on the first row of a run of equal titles. For titles A,
            // A, B, the header appears at positions 0 and 2 and is hidden at 1.
            if (position > 0) {
                DailyTask lastTask = tasks.get(position - 1);
                if (task.getGroupTitle().equals(lastTask.getGroupTitle())) {
                    taskTitle.setVisibility(View.GONE);
                } else {
                    taskTitle.setText(task.getGroupTitle());
                    taskTitle.setVisibility(View.VISIBLE);
                }
            } else {
                taskTitle.setText(task.getGroupTitle());
                taskTitle.setVisibility(View.VISIBLE);
            }

            // An empty or null icon URL hides the icon, so a recycled row never shows the previous
            // task's image.
            if (TextUtils.isEmpty(task.getIcon())) {
                taskNameIcon.setVisibility(View.GONE);
            } else {
                ImageUtils.getInstance().load(taskNameIcon, task.getIcon());
                taskNameIcon.setVisibility(View.VISIBLE);
            }

            taskName.setText(task.getTitle());

            // Runs after setText so the title already holds the "[gem]" marker. It passes that
            // marker, a drawable id and a 16dp square size to SpannableUtil.
            SpannableUtil.replaceWithImage(taskName, "[gem]", 2131231351, DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));

            taskCount.setText(String.valueOf(task.getRewardCount()));
            // Only the reward type "gems" gets the first drawable; any other type, including null,
            // gets the other.
            if ("gems".equals(task.getRewardType())) {
                taskIcon.setImageResource(2131231472);
            } else {
                taskIcon.setImageResource(2131231527);
            }

            // A rate above 1 shows as a percentage badge, so 2 gives "200%" and 3 gives "300%". A
            // rate of 1 or less hides the badge.
            int rewardRate = task.getRewardRate();
            if (rewardRate > 1) {
                String s = rewardRate * 100 + "%";
                taskRateText.setText(s);
                taskRateContent.setVisibility(View.VISIBLE);
            } else {
                taskRateContent.setVisibility(View.GONE);
            }

            // Resets visibility, dimming and every click listener first because holders are
            // recycled. Otherwise a row could keep a previous task's check mark or handlers.
            taskComplete.setVisibility(View.GONE);
            taskClaim.setVisibility(View.VISIBLE);
            taskClaim.setAlpha(0.2f);
            taskClaim.setOnClickListener(null);
            grabView.setOnClickListener(null);
            this.itemView.setOnClickListener(null);
            // Only the listed statuses get handlers. Any other status keeps the dimmed claim
            // button with no click action and no row click.
            switch (task.getTaskStatus()) {
                // A completed task lights the claim button, and tapping it claims the task in
                // place.
                case "completed":
                    taskClaim.setAlpha(1f);
                    taskClaim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view, this);
                            Tracker.i(view);
                            // Updates the views directly, without notifyItemChanged, so the row
                            // switches to the check mark at once.
                            grabView.setBackgroundResource(2131231886);
                            taskComplete.setVisibility(View.VISIBLE);
                            taskClaim.setVisibility(View.GONE);

                            // Changes the task object held in the adapter's list, so a later
                            // rebind of this position takes the "reclaimed" branch.
                            task.setTaskStatus("reclaimed");
                            if (l != null) {
                                l.onTaskReclaim(task);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                // An already claimed task shows only the check mark and leaves the row without
                // click handlers.
                case "reclaimed":
                    taskComplete.setVisibility(View.VISIBLE);
                    taskClaim.setVisibility(View.GONE);
                    break;
                // A new task keeps the claim button dimmed but still reports a tap through
                // onTaskClaim.
                case "new":
                    taskClaim.setAlpha(0.2f);
                    taskClaim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            Tracker.i(v);
                            if (l != null) {
                                l.onTaskClaim(task);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    break;
                default:
                    break;
            }
            // Only "new" tasks make the whole row clickable to start the task. The analytics event
            // is logged only when a listener is present.
            if (task.getTaskStatus().equals("new")) {
                this.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        Tracker.i(v);
                        if (l != null) {
                            l.onTaskGo(task);
                            AnalyticsUtil.getInstance().logEventWithParam("DAILY_TASK_GO_CLICK", "type", task.getTaskName());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }


    }

    /**
     * Receives the three row actions. onTaskReclaim comes from both holder types, always after the
     * task's status has been set to "reclaimed".
     */
    public interface OnDailyTaskAdapterListener {
        void onTaskGo(DailyTask task);
        void onTaskClaim(DailyTask task);
        void onTaskReclaim(DailyTask task);
    }
}
