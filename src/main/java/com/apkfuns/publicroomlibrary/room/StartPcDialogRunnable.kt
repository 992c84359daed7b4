/*
 * Builds a new StartPCDialog, stores it in the activity's startPcDialog field, gives it the price
 * and the view model's girl icon, then shows it with the tag StartPCDialog.
 */
package com.apkfuns.publicroomlibrary.room

import com.apkfuns.publicroomlibrary.dialog.StartPCDialog

internal class StartPcDialogRunnable(
    private val activity: PublicRoomActivity,
    private val price: Int,
) : Runnable {

    override fun run() {
        activity.startPcDialog = StartPCDialog.newInstance()
        activity.startPcDialog?.setPcInfo(price, activity.getRoomViewModel().getGirlIcon())
        activity.startPcDialog?.show(activity.supportFragmentManager, "StartPCDialog")
    }
}
