/*
 * Request body for starting a direct call. The conversation scene arrives as a name and is stored
 * as a number, beside a pc scene, a target uid and a live room id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class DirectCallRequest extends BaseRequest {

    @SerializedName("conv_scene")
    private int scene;
    @SerializedName("pc_scene")
    private int pcScene;
    @SerializedName("target_uid")
    private long targetUid;
    @SerializedName("live_room_id")
    private String liveRoomId;

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setPcScene(int pcScene) {
        this.pcScene = pcScene;
    }

    /**
     * Maps a scene name to a number through the switch. For example, "profile_flow" sets scene to
     * 5 and "swipe" sets it to 2. A name with no case leaves scene as it was, which is 0 if never
     * set. A null name throws NullPointerException, because switching on a String dereferences it.
     */
    public void setScene(String sceneName) {
        switch (sceneName) {
            // These three names fall through to the same number.
            case "flow":
            case "profile_flow":
            case "pc_link":
                scene = 5;
                break;
            case "push_accept":
                scene = 10;
                break;
            case "ranking":
                scene = 19;
                break;
            case "pc_guide":
                scene = 8;
                break;
            case "recommend":
                scene = 7;
                break;
            case "swipe":
                scene = 2;
                break;
            default:
                break;
        }
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public long getTargetUid() {
        return targetUid;
    }
}
