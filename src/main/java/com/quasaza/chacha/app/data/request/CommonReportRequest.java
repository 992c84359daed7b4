/*
 * Report request body holding a block flag, an app id, a reason, a room id, a scene and two target
 * identifiers. Each of these fields has a getter and a setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CommonReportRequest extends BaseRequest {

    /**
     * This is an int rather than a boolean, so the body carries a number here; it is 0 when unset.
     */
    @SerializedName("add_block")
    private int addBlock;
    @SerializedName("app_id")
    private String appId;
    /**
     * Reason and scene are ints that stay 0 when unset; their numbers are chosen by the caller.
     */
    @SerializedName("reason")
    private int reason;
    @SerializedName("room_id")
    private String roomId;
    @SerializedName("scene")
    private int scene;
    /**
     * Both target identifiers are Strings here, whereas ConvMatchPlusRequest sends
     * target_union_uid as a long. Callers holding numeric ids must turn them into text before
     * setting them.
     */
    @SerializedName("target_uid")
    private String targetUid;
    @SerializedName("target_union_uid")
    private String targetUnionUid;

    public int getAddBlock() {
        return addBlock;
    }

    public String getAppId() {
        return appId;
    }

    public int getReason() {
        return reason;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getScene() {
        return scene;
    }

    public String getTargetUid() {
        return targetUid;
    }

    public String getTargetUnionUid() {
        return targetUnionUid;
    }

    public void setAddBlock(int addBlock) {
        this.addBlock = addBlock;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setReason(int reason) {
        this.reason = reason;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setTargetUid(String targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUnionUid(String targetUnionUid) {
        this.targetUnionUid = targetUnionUid;
    }
}
