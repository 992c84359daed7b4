/*
 * Declares what a host engine must provide for calls, channels, profiles, payment, recording,
 * translation, group membership and analytics. Asynchronous results come back through callbacks
 * rather than return values, and call and user events reach the VideoCallEventListener set through
 * setCallEventListener.
 */
package com.apkfuns.publicroomlibrary

import androidx.fragment.app.FragmentActivity
import android.view.ViewGroup
import com.apkfuns.commomlibrary.faceu.data.NowFilterItem
import com.apkfuns.publicroomlibrary.data.RoomUser
import java.io.File

public interface ImEngineImpl {


    public fun updateStatus(status: String)

    public fun getLocalUid(): Long
    public fun setCallEventListener(listener: VideoCallEventListener)

    public fun joinChannel(roomUser: RoomUser?, channelKey: String?, channelName: String?)

    /**
     * The close and report actions are passed in as callbacks; onReport receives a Long, a String
     * and an Int.
     */
    public fun showVideoView(
        activity: FragmentActivity,
        viewGroup: ViewGroup,
        uid: Long,
        onClose: () -> Unit,
        onReport: (Long, String, Int) -> Unit
    )

    public fun showUserProfile(activity: FragmentActivity, roomUser: RoomUser)

    public fun startPrivateCall(
        activity: FragmentActivity,
        roomUser: RoomUser?,
        channelKey: String?,
        channelName: String?
    )

    /**
     * Takes both the money amount and the private fee as Ints.
     */
    public fun showPaymentDialog(activity: FragmentActivity, money: Int, privateFee:Int)

    public fun startCall(
        activity: FragmentActivity,
        uid: Long,
        fee: Int,
        callback: (Int) -> Unit
    )

    public fun uploadRecording(file: File, liveRoomId: String)

    public fun trackEvent(name: String, params: Map<String, String>)

    public fun endCall()

    public fun loadFilters(callback: (List<NowFilterItem>) -> Unit)

    public fun clearCallState()

    public fun getBalance(callback: (Int) -> Unit)

    public fun getCallDuration(): Long

    public fun getFee(): Int

    public fun getStartTime(): Long

    public fun getChannelId(): Long

    public fun getElapsedTime() : Long

    public fun destroy()

    public fun setSpeakerphone(isSpeaker: Boolean, callback: (Boolean) -> Unit)

    /**
     * On success onSuccess receives two strings; on failure onError is called with no arguments.
     */
    public fun translateText(sendUid: Long, sendLanguage: String?, channelName: String, text: String?,
                             onSuccess: (String, String) -> Unit, onError: () -> Unit)

    /**
     * The user's status is delivered as an Int to the callback, not returned.
     */
    public fun queryUserStatus(uid: Long, callback: (Int) -> Unit)

    public fun joinGroup(groupID: String)

    public fun leaveGroup(groupID: String)

    public fun calcMinutesForFee(fee: Int) : Int

    public fun recordDuration(duration: Long)

}
