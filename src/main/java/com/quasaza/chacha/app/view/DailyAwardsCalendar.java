package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.DailyTask;
import com.quasaza.chacha.app.data.response.RowdaysTaskItemResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of day cells of the daily-streak reward calendar: one cell per rewards-list entry showing
 * its day and amount. Days before the streak are dimmed, today's cell is selected, and today's
 * cell reports a grab when the task is "completed".
 */
public class DailyAwardsCalendar extends LinearLayout {

    /**
     * Called when a reward is grabbed. dayOff is the calendar index of the tapped day, or -1 when
     * the grab comes from a claim button outside the calendar.
     */
    public interface OnGrabListener {
        void onGrab(DailyTask task, int dayOff);
    }

    /**
     * One day of the calendar as drawn.
     */
    public static class DayItem {
        public int day;
        public String rewardType;
        public int rewardCount;
        public String status;
    }

    private final List<DayItem> items = new ArrayList<>();
    private DailyTask dailyTask;
    private OnGrabListener onGrabListener;

    public DailyAwardsCalendar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnGrabListener(OnGrabListener listener) {
        this.onGrabListener = listener;
    }

    /**
     * Rebuilds the cells from the rewards list; a null list leaves the calendar empty.
     */
    public void setData(DailyTask task, List<RowdaysTaskItemResponse> rewards) {
        this.dailyTask = task;
        items.clear();
        removeAllViews();
        if (rewards == null) {
            return;
        }
        int today = task == null ? -1 : task.getDayStreak() - 1;
        for (int i = 0; i < rewards.size(); i++) {
            RowdaysTaskItemResponse reward = rewards.get(i);
            DayItem item = new DayItem();
            item.day = reward.getDay();
            item.rewardType = reward.getType();
            item.rewardCount = reward.getAmount();
            item.status = reward.getStatus();
            items.add(item);
            addView(createCell(item, i, today), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    /**
     * Day item at a calendar index (0 = first day). An index outside the calendar gives an empty
     * item, so callers can read rewardCount without a check.
     */
    public DayItem getDayItem(int index) {
        if (index < 0 || index >= items.size()) {
            return new DayItem();
        }
        return items.get(index);
    }

    private View createCell(DayItem item, int index, int today) {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setText(item.day + "\n" + item.rewardCount);
        cell.setAlpha(index < today ? 0.4f : 1f);
        cell.setSelected(index == today);
        if (index == today) {
            cell.setOnClickListener(v -> {
                if (onGrabListener != null && dailyTask != null
                        && "completed".equals(dailyTask.getTaskStatus())) {
                    onGrabListener.onGrab(dailyTask, index);
                }
            });
        }
        return cell;
    }
}
