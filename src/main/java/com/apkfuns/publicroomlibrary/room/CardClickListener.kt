/*
 * Opens the card window on click; unless enabled is exactly true, clicks that land too soon after
 * the last accepted one are dropped.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R

/**
 * CardClickListener - 點擊彈出卡片窗口
 */
class CardClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled != true) {
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            // With intervalMillis 500 and a last accepted click at 1000, a click at 1400 is
            // dropped and one at 1600 passes.
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                targetView.setTag(R.id.c, now)
            }
        }
        activity.showCardFor()
    }
}
