/*
 * Routes BehalfAnchorPcView events to the room view model and to the IM engine held in
 * PublicRoomConfig.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.view.BehalfAnchorPcView

/**
 * BehalfAnchorListener - BehalfAnchorPcView 的事件监听
 */
class BehalfAnchorListener(private val activity: PublicRoomActivity, private val view: BehalfAnchorPcView) :
    BehalfAnchorPcView.Listener {

    override fun onAccept(matchUser: RoomUser) {
        // The room is left before the profile is requested, so it is exited even when imEngine is
        // null and no profile opens.
        activity.getRoomViewModel().leaveRoom()
        PublicRoomConfig.imEngine?.showUserProfile(activity, matchUser)
        view.hide()
    }

    override fun onReject() {
    }

    override fun onInsufficientFee(oldMatchUser: RoomUser?, money: Int, privateFee: Int) {
        // When imEngine is null nothing happens and no dialog appears.
        PublicRoomConfig.imEngine?.showPaymentDialog(activity, money, privateFee)
    }
}
