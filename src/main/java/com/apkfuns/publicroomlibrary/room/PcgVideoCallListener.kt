/*
 * Handles the accept and reject buttons of PcgVideoCallReceiveView; each one hides the view first.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.view.PcgVideoCallReceiveView

/**
 * PcgVideoCallListener - 监听接听、拒绝按钮
 */
class PcgVideoCallListener(
    private val view: PcgVideoCallReceiveView,
    private val activity: PublicRoomActivity
) : PcgVideoCallReceiveView.Listener {

    override fun onAccept(roomUser: RoomUser?, channelKey: String?, channelName: String?) {
        view.hide()
        // The public room is left before the IM engine is asked to start the private call; a null
        // user, key or channel name is forwarded as received.
        activity.getRoomViewModel().leaveRoom()
        PublicRoomConfig.imEngine?.startPrivateCall(activity, roomUser, channelKey, channelName)
    }

    override fun onReject(roomUser: RoomUser?, channelKey: String?, channelName: String?) {
        view.hide()
    }
}
