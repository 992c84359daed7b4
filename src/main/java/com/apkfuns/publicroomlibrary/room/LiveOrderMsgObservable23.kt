/*
 * Emits a new match response on matchState that carries only the notice text from the incoming
 * message.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.data.GetUpPublicMatchResponse
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo

/**
 *主持人后台修改比赛公告
 */
internal suspend fun RoomService.liveOrderMsgObservable23(liveOrderMessageInfo: LiveOrderMessageInfo) {
    // bulletins is null when parameter or liveNotice is null, and every other response field takes
    // its default.
    matchState.emit(
        GetUpPublicMatchResponse(
            bulletins = liveOrderMessageInfo.parameter?.liveNotice
        )
    )
}
