package com.apkfuns.publicroomlibrary.room

/**
 * StartPcDialogCallback - 查询用户状态的回调
 *
 * Receives the private-call price the status query returns and opens the start dialog with it.
 */
class StartPcDialogCallback(private val activity: PublicRoomActivity) : (Int) -> Unit {

    override fun invoke(price: Int) {
        StartPcDialogOpener(activity).invoke(price)
    }
}
