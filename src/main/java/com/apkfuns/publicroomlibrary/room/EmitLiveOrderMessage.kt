/*
 * Passes the given live order message to the order state returned by getOrderState().
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo

internal suspend fun RoomService.emitLiveOrderMessage(info: LiveOrderMessageInfo) {
    getOrderState().emit(info)
}
