package com.apkfuns.publicroomlibrary.room

/**
 * StartPcDialogCallback - 查询用户状态的回调
 */
class StartPcDialogCallback(private val activity: PublicRoomActivity){
}
