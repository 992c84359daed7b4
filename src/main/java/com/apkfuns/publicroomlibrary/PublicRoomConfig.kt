/*
 * A singleton holds the shared state for public-room matching and runs the join and leave flow.
 * joinRoom stores the parameter. checkJoinRoom then sends an enter-room request on an IO coroutine
 * and turns each HttpResult branch into a status code and a message. startRoomActivity uses that
 * pair to open PublicRoomActivity or to report a refusal. leaveRoom logs an exit event and then
 * sends the leave request. Both requests read roomUser's token through a non-null assertion, so
 * roomUser must be set before either call.
 */
package com.apkfuns.publicroomlibrary

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.util.Log
import com.apkfuns.publicroomlibrary.data.HttpResult
import com.apkfuns.publicroomlibrary.data.RoomIdRequest
import com.apkfuns.publicroomlibrary.data.RoomParameter
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.room.PublicRoomActivity
import com.apkfuns.publicroomlibrary.util.httpRequest
import com.apkfuns.publicroomlibrary.view.ToastUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object PublicRoomConfig {

    /**
     * application对象
     */
    var application: Application? = null

    /**
     * 用户对象
     */
    var roomUser: RoomUser? = null

    /**
     * im引擎对象
     */
    var imEngine: ImEngineImpl? = null

    /**
     * 参数对象，开始匹配的参数
     */
    var roomParameter: RoomParameter? = null
        /**
         * Only code inside this object can assign it. joinRoom sets it, and both report methods
         * read it.
         */
        private set

    /**
     * http地址，对应环境
     */
    var urlAddress: String = "URL_ADDRESS"

    /**
     * 请求token
     */
    var token: String = ""

    /**
     * 请求地区
     */
    var region: String = ""

    /**
     * 过程计数器
     */
    var joinCount = 0

    /**
     * 匹配开始提示文本
     */
    var startText: String? = ""

    /**
     * 是否自动加入队列进行匹配
     */
    private var isAutoJoin: Boolean = true

    // 协程作用域
    private val job = Job()
    /**
     * Both requests run on this IO-dispatched scope, and collect runs in the launching coroutine.
     * The onJoin callbacks, including the activity start, therefore run on an IO thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + job)

    // 请求加队
    private fun checkJoinRoom(roomParameter: RoomParameter, onJoin: (Int, String?) -> Unit) {
        scope.launch {
            httpRequest {
                ApiClient.apiService.enterRoom(
                    RoomIdRequest(
                        roomUser!!.token,
                        roomParameter.liveRoomId,
                        roomParameter.hostUid.toString()
                    )
                )
            }
                .collect {
                when (it) {
                    is HttpResult.Success -> {
                        val data = it.data
                        if (data.joinRoomSuccess()) {
                            val startTip = data.startText
                            // The media key is written into the caller's parameter object, so it
                            // travels to the room inside the ROOM_PARAMETER extra. Status 0 marks
                            // success for startRoomActivity.
                            roomParameter.channelKey = data.mediaKey
                            onJoin(0, startTip)
                        } else {
                            // A response that did not join passes the server status with a fixed
                            // message, so any start text from that response is not forwarded.
                            onJoin.invoke(data.status, "enterRoom error")
                        }
                    }

                    is HttpResult.Error -> {
                        Log.d("PublicRoomConfig", "enterRoom error ${it.code}, ${it.msg}, ${it.exception}")
                        // Code 305 shows a toast here and also makes startRoomActivity take its
                        // refusal branch.
                        if (it.code == 305) {
                            ToastUtils.showShort(R.string.t)
                        }
                        // A missing code maps to -1, which is nonzero and so is treated as not
                        // successful. For example, an Error with a null code and message "x" gives
                        // onJoin(-1, "x").
                        onJoin(it.code ?: -1, it.msg)
                    }

                    is HttpResult.Failed -> {
                        it.data.let { failed ->
                            Log.d("PublicRoomConfig", "enterRoom onFailed ${it.code}, $failed")
                            if (it.code == 305) {
                                ToastUtils.showShort(R.string.t)
                            }
                            onJoin(it.code ?: -1, "failed")
                        }
                    }
                }
            }
        }
    }

    /**
     * 准入房间
     */
    private fun startRoomActivity(activity: Activity?, roomParameter: RoomParameter, onJoin: ((Boolean) -> Unit)?, status: Int, msg: String?) {
        try {
            // Only status 305 or a dead activity blocks the room. Any other nonzero status still
            // opens it, with ROOM_IS_SUCCESS false. For example, status -1 starts the activity,
            // calls onJoin(true) and reports error_code "-1".
            if (activity != null && !activity.isActivityInvalid() && status != 305) {
                val intent = Intent(activity, PublicRoomActivity::class.java)
                intent.putExtra("ROOM_PARAMETER", roomParameter)
                intent.putExtra("ROOM_START_TEXT", msg)
                intent.putExtra("ROOM_IS_SUCCESS", status == 0)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                activity.startActivity(intent)
                onJoin?.invoke(true)
                reportEnterRoom(status)
            } else {
                Log.d("PublicRoomConfig", "joinPublishRoom error $msg")
                // On refusal, a zero duration is recorded and the caller gets false.
                imEngine?.recordDuration(0)
                onJoin?.invoke(false)
            }
        } catch (e: Exception) {
            // An exception from building or starting the intent is handled the same way as a
            // refusal.
            Log.d("PublicRoomConfig", "joinPublishRoom error ${e.localizedMessage}")
            imEngine?.recordDuration(0)
            onJoin?.invoke(false)
        }
    }

    /**
     * 埋点：入房间
     */
    private fun reportEnterRoom(status: Int) {
        val params = HashMap<String, String>()
        // When no parameter has been stored, the safe call gives null and toString turns it into
        // the text "null". Source falls back to an empty string instead.
        params["live_room_id"] = roomParameter?.liveRoomId.toString()
        params["anchor_id"] = roomParameter?.hostUid.toString()
        params["source"] = (roomParameter?.source?.value ?: "")
        params["error_code"] = status.toString()
        imEngine?.trackEvent("PUBLIC_MATCH_ENTERROOM", params)
    }

    /**
     * 埋点：出房间
     */
    private fun reportExitRoom(duration: Long) {
        val params = HashMap<String, String>()
        params["live_room_id"] = roomParameter?.liveRoomId.toString()
        params["anchor_id"] = roomParameter?.hostUid.toString()
        params["source"] = (roomParameter?.source?.value ?: "")
        params["public_match_duration"] = duration.toString()
        imEngine?.trackEvent("PUBLIC_MATCH_EXITROOM", params)
    }

    /**
     * Activity是否不可用
     */
    fun Activity?.isActivityInvalid(): Boolean {
        // A null receiver counts as invalid, so a nullable Activity can be checked directly.
        return this == null || this.isFinishing || this.isDestroyed
    }

    /**
     * 手动加入队列进行匹配
     * @param activity 上层调用的activity
     * @param roomParameter 参数对象
     * @param onJoin 加入队列的回调
     */
    fun joinRoom(activity: Activity, roomParameter: RoomParameter, onJoin: ((Boolean) -> Unit)?) {
        this.roomParameter = roomParameter
        checkJoinRoom(roomParameter) { status, startTip ->
            startRoomActivity(activity, roomParameter, onJoin, status, startTip)
        }
    }

    /**
     * 手动出队
     */
    fun leaveRoom(roomParameter: RoomParameter?, duration: Long) {
        // The exit event is sent before the null check, so it is reported even when the argument
        // is null. It reads the stored roomParameter, not the argument.
        reportExitRoom(duration)
        roomParameter ?: return
        scope.launch {
            httpRequest {
                ApiClient.apiService.leaveRoom(
                    RoomIdRequest(
                        roomUser!!.token,
                        roomParameter.liveRoomId,
                        roomParameter.hostUid.toString()
                    )
                )
            }
                .collect {
                    // The leave result is only logged on Error. Success and Failed results are not
                    // acted on.
                    when (it) {
                        is HttpResult.Success -> {
                            val data = it.data
                        }

                        is HttpResult.Error -> {
                            Log.d("PublicRoomConfig", "leaveRoom error ${it.code}, ${it.msg}, ${it.exception}")
                        }

                        is HttpResult.Failed -> {
                        }
                    }
                }
        }
    }

}
