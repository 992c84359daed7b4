/*
 * Handles VideoCallReceiveView's buttons: each one hides the view, accepting leaves the room and
 * starts a private call through the IM engine, and rejecting hands the same user, key and channel
 * to the engine's joinChannel.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.view.VideoCallReceiveView

/**
 * VideoCallListener - 监听接听、拒绝按钮
 */
class VideoCallListener(
    private val view: VideoCallReceiveView,
    private val activity: PublicRoomActivity
) : VideoCallReceiveView.Listener {

    override fun onAccept(roomUser: RoomUser?, channelKey: String?, channelName: String?) {
        view.hide()
        // The room is left before the private call is requested.
        activity.getRoomViewModel().leaveRoom()
        PublicRoomConfig.imEngine?.startPrivateCall(activity, roomUser, channelKey, channelName)
    }

    override fun onReject(roomUser: RoomUser?, channelKey: String?, channelName: String?) {
        view.hide()
        PublicRoomConfig.imEngine?.joinChannel(roomUser, channelKey, channelName)
    }
}
