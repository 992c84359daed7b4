/*
 * Handles the room's end click: a non-host just finishes the activity, while the host asks the
 * room view model to end the room. When confirmed is true the action runs at once and leaves the
 * stored timestamp untouched; null or false instead throttles clicks by the time kept in the
 * target view's tag.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R
import kotlin.math.abs

internal class RoomEndClickListener(
    private val confirmed: Boolean?,
    private val targetView: View,
    private val throttleMs: Int,
    private val isHost: Boolean,
    private val activity: PublicRoomActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (confirmed == true) {
            if (!isHost) {
                activity.finish()
            } else {
                activity.getRoomViewModel().endRoom()
            }
        } else {
            val tagKey = R.id.last_click_time
            val lastClickTime = targetView.getTag(tagKey) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            // With throttleMs 500, a click 300 ms after the last accepted one is dropped, while
            // one 600 ms later runs and records its time.
            if (abs(currentTime - lastClickTime) > throttleMs) {
                targetView.setTag(tagKey, currentTime)
                if (!isHost) {
                    activity.finish()
                } else {
                    activity.getRoomViewModel().endRoom()
                }
            }
        }
    }
}
