/*
 * Receives call events as VideoCallEvent objects and user updates as RoomUser objects.
 */
package com.apkfuns.publicroomlibrary

import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.data.VideoCallEvent

public interface VideoCallEventListener {
    public fun onCallEvent(videoCallEvent: VideoCallEvent)
    public fun onUserEvent(roomUser: RoomUser)
}
