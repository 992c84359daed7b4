/*
 * Parses the daily task response and flattens it into a list of DailyTask objects. The JSON holds
 * an optional rowdays streak task and a list of groups, each with its own task list;
 * getDailyTaskList turns both into one flat list on its first call and caches it. getRowdaysTask
 * searches that list, so calling it also triggers the build. The extra reward window and the
 * remind_me flag are read straight from the parsed fields.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.DailyTask;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.annotation.Nullable;

public class GetDailyTaskResponse extends BaseResponse {

    /**
     * Time window and rules text for an extra reward; startAt and endAt are longs, and this class
     * does not interpret them.
     */
    public static class ExtraReward {
        @SerializedName("end_at")
        private long endAt;

        @SerializedName("rules")
        private String rules;

        @SerializedName("start_at")
        private long startAt;

        public long getEndAt() {
            return endAt;
        }

        public String getRules() {
            return rules;
        }

        public long getStartAt() {
            return startAt;
        }
    }

    /**
     * Holds the groups list and the optional streak task exactly as parsed.
     */
    public static class GetDailyTask {

        /**
         * Streak task: the current day_streak, a single reward, a list of reward items and a
         * days30_coins total kept in total.
         */
        public static class RowdaysTask {
            public static class TaskReward {
                @SerializedName("amount")
                private int amount;

                @SerializedName("day")
                private int day;

                @SerializedName("type")
                private String type;

                public int getAmount() {
                    return amount;
                }

                public int getDay() {
                    return day;
                }

                public String getType() {
                    return type;
                }
            }

            @SerializedName("day_streak")
            private int dayStreak;

            @SerializedName("desc")
            private String desc;

            /**
             * A single reward object; the rewards list beside it holds RowdaysTaskItemResponse
             * items instead.
             */
            @SerializedName("reward")
            private TaskReward itemReward;

            @SerializedName("rewards")
            private List<RowdaysTaskItemResponse> rewardsList;

            @SerializedName("status")
            private String status;

            /**
             * The JSON key is days30_coins, although the getter is getTotal.
             */
            @SerializedName("days30_coins")
            private int total;

            public int getDayStreak() {
                return dayStreak;
            }

            public String getDesc() {
                return desc;
            }

            public TaskReward getItemReward() {
                return itemReward;
            }

            public List<RowdaysTaskItemResponse> getRewardsList() {
                return rewardsList;
            }

            public String getStatus() {
                return status;
            }

            public int getTotal() {
                return total;
            }
        }

        public static class GroupTaskList {

            public static class TaskItem {
                public static class TaskItemReward {
                    @SerializedName("amount")
                    private int amount;

                    @SerializedName("day")
                    private int day;

                    @SerializedName("type")
                    private String type;

                    public int getAmount() {
                        return amount;
                    }

                    public int getDay() {
                        return day;
                    }

                    public String getType() {
                        return type;
                    }
                }

                @SerializedName("icon")
                private String icon;

                @SerializedName("reward")
                private TaskItemReward itemReward;

                @SerializedName("name")
                private String name;

                /**
                 * Read from extra_reward_rate as an int and copied unchanged into
                 * DailyTask.setRewardRate.
                 */
                @SerializedName("extra_reward_rate")
                private int rewardRate;

                @SerializedName("status")
                private String status;

                @SerializedName("target")
                private String target;

                @SerializedName("title")
                private String title;

                public String getIcon() {
                    return icon;
                }

                public TaskItemReward getItemReward() {
                    return itemReward;
                }

                public String getName() {
                    return name;
                }

                public int getRewardRate() {
                    return rewardRate;
                }

                public String getStatus() {
                    return status;
                }

                public String getTarget() {
                    return target;
                }

                public String getTitle() {
                    return title;
                }
            }

            /**
             * Read from the JSON key group_tile, exactly as the annotation spells it.
             */
            @SerializedName("group_tile")
            String groupTitle;

            @SerializedName("list")
            List<TaskItem> taskList;

            public String getGroupTitle() {
                return groupTitle;
            }

            public List<TaskItem> getTaskList() {
                return taskList;
            }
        }

        @SerializedName("groups")
        private List<GroupTaskList> mGroupTaskList;

        @SerializedName("rowdays")
        private RowdaysTask rowdaysTask;

        public List<GroupTaskList> getGroupTaskList() {
            return mGroupTaskList;
        }

        public RowdaysTask getRowdaysTask() {
            return rowdaysTask;
        }
    }

    @SerializedName("extra_reward")
    private ExtraReward mExtraReward;

    @SerializedName("tasks")
    private GetDailyTask tasks;

    @SerializedName("remind_me")
    private boolean remindMe;

    /**
     * Cache for the flattened list; null until the first getDailyTaskList call builds it.
     */
    private CopyOnWriteArrayList<DailyTask> dailyTaskList;

    /**
     * Builds the list only while the cache is null; later calls return the same instance, so
     * changes callers make to it persist.
     */
    public List<DailyTask> getDailyTaskList() {
        if (dailyTaskList == null) {
            dailyTaskList = new CopyOnWriteArrayList<>();
            // The streak task is added first, so when present it sits at index 0.
            if (this.tasks.getRowdaysTask() != null) {
                DailyTask dailyTask = new DailyTask();
                dailyTask.setTaskName("rowdays");
                dailyTask.setTaskStatus(this.tasks.getRowdaysTask().getStatus());
                dailyTask.setDayStreak(this.tasks.getRowdaysTask().getDayStreak());
                // Reward fields are copied only when a reward object exists; otherwise they are
                // left unset on this task.
                if (this.tasks.getRowdaysTask().getItemReward() != null) {
                    dailyTask.setRewardCount(this.tasks.getRowdaysTask().getItemReward().getAmount());
                    dailyTask.setRewardType(this.tasks.getRowdaysTask().getItemReward().getType());
                    // The reward name is the fixed string rowdays, matching the task name.
                    dailyTask.setRewardName("rowdays");
                }
                dailyTaskList.add(dailyTask);
            }
            // Groups and their items are appended in JSON order. Example: a streak task plus
            // groups of 2 and 3 items yields 6 entries, with the streak first, then the 2, then
            // the 3.
            for (GetDailyTask.GroupTaskList groupTaskList : this.tasks.getGroupTaskList()) {
                for (GetDailyTask.GroupTaskList.TaskItem taskItem : groupTaskList.getTaskList()) {
                    DailyTask dailyTask = new DailyTask();
                    dailyTask.setTaskName(taskItem.getName());
                    dailyTask.setTaskStatus(taskItem.getStatus());
                    dailyTask.setRewardType(taskItem.getItemReward().getType());
                    dailyTask.setRewardCount(taskItem.getItemReward().getAmount());
                    // Group items also get a reward day, target, title, icon and rate, which the
                    // streak entry does not get; the streak entry gets dayStreak instead.
                    dailyTask.setRewardDay(taskItem.getItemReward().getDay());
                    dailyTask.setTarget(taskItem.getTarget());
                    dailyTask.setTitle(taskItem.getTitle());
                    dailyTask.setIcon(taskItem.getIcon());
                    // Each item copies its group's title, so the flat list still records which
                    // group it came from.
                    dailyTask.setGroupTitle(groupTaskList.getGroupTitle());
                    dailyTask.setRewardRate(taskItem.getRewardRate());
                    dailyTaskList.add(dailyTask);
                }
            }
        }
        return dailyTaskList;
    }

    public ExtraReward getExtraReward() {
        return mExtraReward;
    }

    /**
     * Scans the flattened list by name and returns the first match, building the list if needed;
     * returns null when no entry is named rowdays. Because the streak entry is added first, it
     * wins over any group item with the same name.
     */
    @Nullable
    public DailyTask getRowdaysTask() {
        for (DailyTask task : getDailyTaskList()) {
            if ("rowdays".equals(task.getTaskName())) {
                return task;
            }
        }
        return null;
    }

    public GetDailyTask getTasks() {
        return tasks;
    }

    public boolean isRemindMe() {
        return remindMe;
    }

}
