/*
 * Holds the mission screen data: the task list, the activity background index and score, the level
 * awards, a refresh timestamp and the new-user and remind-me flags.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.MissionLevelAward;
import com.quasaza.chacha.app.data.MissionTask;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MissionDetailsResponse extends BaseResponse {

    @SerializedName("task_list")
    private List<MissionTask> mMissionTaskList;
    /**
     * An index number as read from JSON; the getter returns it unchanged.
     */
    @SerializedName("activity_background_index")
    private int activityBgIndex;
    @SerializedName("activity_score")
    private int activityScore;
    @SerializedName("activity_award_list")
    private List<MissionLevelAward> mMissionLevelAwardList;
    @SerializedName("refresh_ts")
    private long refreshTs;
    @SerializedName("is_new_user")
    private boolean isNewUser;
    /**
     * remindMe is the only field with a setter, so it can change after parsing while the other
     * values stay as read.
     */
    @SerializedName("remind_me")
    private boolean remindMe;

    public int getActivityBgIndex() {
        return activityBgIndex;
    }

    public int getActivityScore() {
        return activityScore;
    }

    public List<MissionLevelAward> getMissionLevelAwardList() {
        return mMissionLevelAwardList;
    }

    public List<MissionTask> getMissionTaskList() {
        return mMissionTaskList;
    }

    public long getRefreshTs() {
        return refreshTs;
    }

    public boolean isNewUser() {
        return isNewUser;
    }

    public boolean isRemindMe() {
        return remindMe;
    }

    public void setRemindMe(boolean remindMe) {
        this.remindMe = remindMe;
    }
}
