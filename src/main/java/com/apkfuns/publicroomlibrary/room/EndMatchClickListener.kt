/*
 * On click, exits the room when the view model reports no match in progress and otherwise shows
 * the end-match dialog; when enabled is not exactly true, that same choice runs only after the
 * throttle check on the timestamp tagged on targetView.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R

/**
 * EndMatchClickListener - 匹配中點擊彈出結束窗口，否則退出
 */
class EndMatchClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled == true) {
            // The match state is read at each click, so the choice follows the current state
            // rather than the state at construction.
            if (!activity.getRoomViewModel().isInMatch()) {
                activity.getRoomViewModel().exitRoom()
            } else {
                activity.showEndMatchDialogFor()
            }
        } else {
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                targetView.setTag(R.id.c, now)
                if (!activity.getRoomViewModel().isInMatch()) {
                    activity.getRoomViewModel().exitRoom()
                } else {
                    activity.showEndMatchDialogFor()
                }
            }
        }
    }
}
