/*
 * Extends a token-based BaseRequest with target user ids and room ids, each serialized under its
 * own snake_case key.
 */
package com.quasaza.chacha.app.data.request

import com.google.gson.annotations.SerializedName

class BeginVideoCallRequest(
    token: String,
    targetUnionUid: Long = 0L,
    targetUid: Long = 0L,
    roomId: String? = null,
    liveRoomId: String? = null
) : BaseRequest(token) {

    /**
     * When omitted, both ids default to 0L and both room ids default to null.
     */
    @SerializedName("target_union_uid")
    var targetUnionUid = targetUnionUid

    @SerializedName("target_uid")
    var targetUid = targetUid

    @SerializedName("room_id")
    var roomId:String? = roomId

    @SerializedName("live_room_id")
    var liveRoomId:String? = liveRoomId
}
