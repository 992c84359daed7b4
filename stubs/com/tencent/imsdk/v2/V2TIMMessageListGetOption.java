// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): what a history query asks for.
package com.tencent.imsdk.v2;

public class V2TIMMessageListGetOption {
    public static final int V2TIM_GET_CLOUD_OLDER_MSG = 1;
    public static final int V2TIM_GET_CLOUD_NEWER_MSG = 2;
    public static final int V2TIM_GET_LOCAL_OLDER_MSG = 3;
    public static final int V2TIM_GET_LOCAL_NEWER_MSG = 4;

    private int getType = V2TIM_GET_CLOUD_OLDER_MSG;
    private int count;
    private String userID;
    private String groupID;
    private long getTimeBegin;
    private long getTimePeriod;

    public void setGetType(int getType) {
        this.getType = getType;
    }

    public int getGetType() {
        return getType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch; 0 means now. */
    public void setGetTimeBegin(long getTimeBegin) {
        this.getTimeBegin = getTimeBegin;
    }

    public long getGetTimeBegin() {
        return getTimeBegin;
    }

    /** Seconds from the begin time; 0 means no limit. */
    public void setGetTimePeriod(long getTimePeriod) {
        this.getTimePeriod = getTimePeriod;
    }

    public long getGetTimePeriod() {
        return getTimePeriod;
    }
}
