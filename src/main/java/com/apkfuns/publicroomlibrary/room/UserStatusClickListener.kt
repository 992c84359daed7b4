/*
 * On click, asks the IM engine for the host's status with a StartPcDialogCallback that passes the
 * returned Int to StartPcDialogOpener; clicks are throttled by intervalMillis unless enabled is
 * exactly true.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.R

/**
 * UserStatusClickListener - 点击后查询用户状态
 */
class UserStatusClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled == true) {
            // When imEngine is null the query is skipped and the callback never runs.
            PublicRoomConfig.imEngine?.queryUserStatus(
                activity.getRoomViewModel().getHostUid(),
                StartPcDialogCallback(activity)
            )
        } else {
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                // A new callback holding the activity is built for each accepted click.
                targetView.setTag(R.id.c, now)
                PublicRoomConfig.imEngine?.queryUserStatus(
                    activity.getRoomViewModel().getHostUid(),
                    StartPcDialogCallback(activity)
                )
            }
        }
    }
}
