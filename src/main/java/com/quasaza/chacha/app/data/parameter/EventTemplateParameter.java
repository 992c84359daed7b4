/*
 * Extends a rich-text message with event reward data read from JSON. From that data it derives
 * whether an event dialog may show, the claim status, and short string labels for the reward type
 * and jump link. Times are compared against TimeUtil.getCurrentTime(). getReclaimStatus can change
 * the stored status, so enableEventDialog, which calls it, can change the status too.
 */
package com.quasaza.chacha.app.data.parameter;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class EventTemplateParameter extends RichTextMessageParameter {
    @SerializedName("reward_id")
    private String rewardId;

    /**
     * Wire names differ from field names here: receive_token fills rewardToken and reward_value
     * fills rewardCount.
     */
    @SerializedName("receive_token")
    private String rewardToken;

    @SerializedName("reward_type")
    private int rewardType;

    @SerializedName("reward_value")
    private int rewardCount;

    @SerializedName("receive_end_at")
    private long receiveEndAt;

    @SerializedName("start_at")
    private long startAt;

    @SerializedName("end_at")
    private long endAt;

    @SerializedName("show_interval")
    private int showInterval;

    /**
     * This field has no serialized name, so Gson uses the field name. It starts at 0 and changes
     * through setReclaimStatus or the expiry rule in getReclaimStatus.
     */
    private int reclaimStatus;

    public int getRewardCount() {
        return rewardCount;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardToken() {
        return rewardToken;
    }

    public int getRewardType() {
        return rewardType;
    }

    public long getStartAt() {
        return startAt;
    }

    public long getEndAt() {
        return endAt;
    }

    /**
     * A jump event is one whose inherited jump URL is non-empty; TextUtils.isEmpty treats null as
     * empty.
     */
    public boolean isJumpType() {
        return !TextUtils.isEmpty(getJumpUrl());
    }

    /**
     * A reward event is one with a non-empty reward id; one event can be both a jump and a reward
     * event.
     */
    public boolean isRewardType() {
        return !TextUtils.isEmpty(getRewardId());
    }

    public boolean enableEventDialog() {
        // The time window is half-open: with startAt 100 and endAt 200, now = 100 qualifies and
        // now = 200 does not. The status must also read 0 after the expiry check.
        long now = TimeUtil.getCurrentTime();
        return now >= startAt && now < endAt && getReclaimStatus() == 0;
    }

    public int getShowInterval() {
        return showInterval;
    }

    /**
     * 领取状态
     */
    public int getReclaimStatus() {
        // Expiry applies only when a deadline is set (receiveEndAt > 0) and has passed, there is
        // no jump URL, and the status is still 0. Any other status is kept as it is.
        if (receiveEndAt > 0 && TimeUtil.getCurrentTime() >= receiveEndAt && TextUtils.isEmpty(getJumpUrl())
                && reclaimStatus == 0) {
            // 跳转链接为空，领取时间已过期，并且当前领取状态为0时，将领取状态改为2
            reclaimStatus = 2;
        }
        // The change is stored in the field, so later calls keep returning 2.
        return reclaimStatus;
    }

    /**
     * 设置领取状态
     * @param reclaimStatus
     */
    public void setReclaimStatus(int reclaimStatus) {
        this.reclaimStatus = reclaimStatus;
    }

    public String getEventClaimType() {
        // Reward types 1 to 5 map to fixed labels. Any other value, including 0 when reward_type
        // is absent, gives an empty label.
        switch (getRewardType()) {
            case 1:
                return "coins";
            case 2:
                return "points";
            case 3:
                return "frame";
            case 4:
                return "bubble";
            case 5:
                return "gift_coupon";
            default:
                return "";
        }
    }

    public String getEventJumpType() {
        if (isJumpType()) {
            String jumpUrl = getJumpUrl();
            // A network URL, as judged by URLUtil.isNetworkUrl, is labelled h5 before any scheme
            // is examined.
            if (URLUtil.isNetworkUrl(jumpUrl)) {
                return "h5";
            }
            Uri uri = Uri.parse(jumpUrl);
            String scheme = uri.getScheme();
            // For the two named custom schemes, the whole URL must match a case exactly, query
            // included. A URL with an extra parameter falls to the empty default.
            if ("holla".equals(scheme)) {
                switch (jumpUrl) {
                    case "holla://me?page=buy":
                        return "store";
                    case "holla://discover?page=online&action=match":
                        return "gomatch";
                    case "holla://discover?page=online":
                        return "discovery";
                    case "holla://me?page=backpack":
                        // The plain backpack URL breaks out of the switch and reaches the
                        // backpack_all return below.
                        break;
                    case "holla://me?page=backpack&action=avatar":
                        return "backpack_frame";
                    case "holla://me?page=backpack&action=item":
                        return "backpack_item";
                    case "holla://me?page=backpack&action=bubble":
                        return "backpack_bubble";
                    case "holla://me?page=backpack&action=charge_coupon":
                        return "backpack_coupon";
                    case "holla://me?page=backpack&action=pc_coupon":
                        return "backpack_pc_discount";
                    case "holla://me?page=prime":
                        return "prime";
                    case "holla://me?page=daily_reward":
                        return "daily_rewards";
                    case "holla://chat?page":
                        return "chat";
                    case "holla://chat?page=hollateam":
                        return "teammessage";
                    default:
                        return "";
                }
            } else if ("telebird".equals(scheme)) {
                switch (jumpUrl) {
                    case "telebird://match/daily_reward":
                        return "daily_rewards";
                    case "telebird://match/start":
                        return "gomatch";
                    case "telebird://match/store":
                        return "store";
                    case "telebird://match":
                        return "discovery";
                    case "telebird://chat":
                        return "chat";
                    case "telebird://chat?uid=1":
                        return "teammessage";
                    default:
                        return "";
                }
            } else {
                String jumpUri = uri.getHost() + uri.getPath();
                switch (jumpUri) {
                    case "discover/video":
                        return "discovery";
                    case "discover/video/match":
                        return "gomatch";
                    case "me/store":
                        return "store";
                    case "me/daily_reward":
                        return "daily_rewards";
                    case "chat":
                        return "chat";
                    case "me/backpack":
                        // Like the plain backpack URL above, me/backpack breaks out of the switch
                        // to return backpack_all.
                        break;
                    case "me/backpack/item":
                        return "backpack_item";
                    case "me/backpack/chat_bubble":
                        return "backpack_bubble";
                    case "me/backpack/picture_frame":
                        return "backpack_frame";
                    case "me/backpack/charge_coupon":
                        return "backpack_coupon";
                    case "me/backpack/pc_coupon":
                        return "backpack_pc_discount";
                    case "me/prime":
                        return "prime";
                    case "me/video_chat_plus":
                        return "vcp";
                    case "chat/team_message":
                        return "teammessage";
                    default:
                        return "";
                }
            }
            // Reached only through the two backpack breaks; every other case returns inside its
            // own switch.
            return "backpack_all";
        }
        // Events without a jump URL get an empty label.
        return "";
    }
}
