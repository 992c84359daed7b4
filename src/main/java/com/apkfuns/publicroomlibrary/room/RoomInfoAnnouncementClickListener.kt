/*
 * Toggles the room announcement text and hides its red dot on click. The activity's
 * bulletinPending flag picks the new state: true hides the text and false shows it, and the flag
 * flips after each accepted click. When isOpen is null or false, a click within throttleMs of the
 * last accepted one, tracked in the target view's tag, is ignored.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R
import kotlin.math.abs

internal class RoomInfoAnnouncementClickListener(
    private val isOpen: Boolean?,
    private val targetView: View,
    private val throttleMs: Int,
    private val activity: PublicRoomActivity,
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (isOpen == true) {
            activity.mRoomInfoViewBinding.ivRoomAnnouncementRed.visibility = View.GONE
            activity.mRoomInfoViewBinding.tvRoomAnnouncement.visibility = if (activity.bulletinPending) View.GONE else View.VISIBLE
            activity.bulletinPending = !activity.bulletinPending
        } else {
            val tagKey = R.id.last_click_time
            // A missing or non-Long tag reads as 0, so the first click passes the throttle check.
            val lastClickTime = targetView.getTag(tagKey) as? Long ?: 0L
            val currentTime = System.currentTimeMillis()
            if (abs(currentTime - lastClickTime) > throttleMs) {
                targetView.setTag(tagKey, currentTime)
                activity.mRoomInfoViewBinding.ivRoomAnnouncementRed.visibility = View.GONE
                activity.mRoomInfoViewBinding.tvRoomAnnouncement.visibility = if (activity.bulletinPending) View.GONE else View.VISIBLE
                activity.bulletinPending = !activity.bulletinPending
            }
        }
    }
}
