/*
 * Opens the viewer list window on click; unless enabled is exactly true, a click within
 * intervalMillis of the last accepted one is dropped.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R

/**
 * ViewerListClickListener - 點擊彈出観衆列表窗口
 */
class ViewerListClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled != true) {
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            // Math.abs also drops a click when the clock has moved back by no more than
            // intervalMillis since the stored time.
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                targetView.setTag(R.id.c, now)
            }
        }
        activity.showViewerListFor()
    }
}
