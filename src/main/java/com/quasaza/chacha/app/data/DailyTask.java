/*
 * Holds one daily task's fields through getters and setters, with no logic beyond equality and one
 * derived streak value. equals and hashCode look only at taskName, so two tasks with the same name
 * but a different status or streak count as equal and take one slot in a HashSet or map key.
 * getContinousDays turns the stored dayStreak into a displayed count, using taskStatus.
 */
package com.quasaza.chacha.app.data;

import java.util.Objects;

public class DailyTask {
    private int dayStreak;
    private String groupTitle;
    private String icon;
    private int rewardCount;
    private int rewardDay;
    private String rewardName;
    private int rewardRate;
    private String rewardType;
    private String target;
    private String taskName;
    private String taskStatus;
    private String title;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DailyTask dailyTask = (DailyTask) o;
        // Only taskName is compared, so a change of status or reward leaves the two tasks equal;
        // two tasks whose names are both null are also equal, because Objects.equals treats null
        // as equal to null.
        return Objects.equals(taskName, dailyTask.taskName);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal tasks always hash alike; a
        // null taskName hashes to 0.
        return Objects.hashCode(taskName);
    }
    /**
     * Worked values: status "new" with dayStreak 3 gives 2, and with dayStreak 0 gives 0; any
     * other status, null included, returns dayStreak as it is.
     */
    public int getContinousDays() {
        //状态为new时天数减一, 最小为0
        int continousDays = dayStreak;
        // Calling equals on the literal keeps a null taskStatus from throwing. The match is
        // case-sensitive, so "NEW" does not subtract.
        if ("new".equals(getTaskStatus())) {
            continousDays--;
            if (continousDays < 0) {
                continousDays = 0;
            }
        }
        return continousDays;
    }

    public int getDayStreak() {
        return dayStreak;
    }

    public String getGroupTitle() {
        return groupTitle;
    }

    public String getIcon() {
        return icon;
    }

    public int getRewardCount() {
        return rewardCount;
    }

    public int getRewardDay() {
        return rewardDay;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getRewardRate() {
        return rewardRate;
    }

    public String getRewardType() {
        return rewardType;
    }

    public String getTarget() {
        return target;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setDayStreak(int dayStreak) {
        this.dayStreak = dayStreak;
    }

    public void setGroupTitle(String groupTitle) {
        this.groupTitle = groupTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setRewardDay(int rewardDay) {
        this.rewardDay = rewardDay;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setRewardRate(int rewardRate) {
        this.rewardRate = rewardRate;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // icon and rewardRate are left out of this text.
        return "DailyTask{" +
                ", taskName='" + taskName + '\'' +
                ", taskStatus='" + taskStatus + '\'' +
                ", dayStreak=" + dayStreak +
                ", rewardName='" + rewardName + '\'' +
                ", rewardType='" + rewardType + '\'' +
                ", rewardCount=" + rewardCount +
                ", rewardDay=" + rewardDay +
                ", title='" + title + '\'' +
                ", target='" + target + '\'' +
                ", groupTitle='" + groupTitle + '\'' +
                '}';
    }
}
