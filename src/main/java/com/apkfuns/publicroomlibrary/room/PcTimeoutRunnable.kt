/*
 * Sets the PC state to BUSY and the room state to LIVE, then clears the IM engine's call state.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.PublicRoomConfig

suspend fun RoomService.onPcCallTimeRunnable() {
    pcState.emit(RoomService.PcState.BUSY)
    roomState.emit(RoomService.RoomState.LIVE)
    // imEngine must be set before this runs, or the !! throws.
    PublicRoomConfig.imEngine!!.clearCallState()
}
