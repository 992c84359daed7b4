/*
 * Shows a new LiveMoreSettingPanelDialog only while a match is in progress and does nothing
 * otherwise; when enabled is not exactly true, clicks within intervalMillis of the last accepted
 * one are dropped first.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R
import com.apkfuns.publicroomlibrary.dialog.LiveMoreSettingPanelDialog

/**
 * MoreSettingClickListener - 點擊彈出更多設置面板
 */
class MoreSettingClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled == true) {
            if (activity.getRoomViewModel().isInMatch()) {
                // The new instance is stored on the activity before showing, so
                // getMoreSettingDialog returns the dialog just created.
                activity.setMoreSettingDialog(LiveMoreSettingPanelDialog.newInstance())
                activity.getMoreSettingDialog()?.show(activity.supportFragmentManager, "MoreSettingPanelDialog")
            }
        } else {
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                // The timestamp is saved even when no match is running and nothing opens, so that
                // click still starts a new throttle window.
                targetView.setTag(R.id.c, now)
                if (activity.getRoomViewModel().isInMatch()) {
                    activity.setMoreSettingDialog(LiveMoreSettingPanelDialog.newInstance())
                    activity.getMoreSettingDialog()?.show(activity.supportFragmentManager, "MoreSettingPanelDialog")
                }
            }
        }
    }
}
