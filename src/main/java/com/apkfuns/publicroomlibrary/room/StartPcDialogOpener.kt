/*
 * Callback taking a price that posts a StartPcDialogRunnable to the activity's root view, so the
 * dialog is built on a later UI-thread message.
 */
package com.apkfuns.publicroomlibrary.room

internal class StartPcDialogOpener(
    private val activity: PublicRoomActivity,
) : (Int) -> Unit {

    fun showStartPCDialog(price: Int) {
        activity.binding.root.post(StartPcDialogRunnable(activity, price))
    }

    override fun invoke(price: Int) {
        showStartPCDialog(price)
    }
}
