/*
 * Bridges the public-room library to the app. initEngine and initConfig push app settings, the
 * current user and engineImpl into the library's Config and PublicRoomConfig, and the library then
 * calls back into engineImpl for IM groups, translation, balance, profiles and private calls.
 * joinPublicRoom records the live room id, target uid and join time, which most later requests and
 * message filters read. setSpeakerphone runs requestVideoChatPre and then sendStartPcRequest, and
 * startCall later hands the stored videoCallResponse to the call screen. Push events arrive
 * through fcmVideoCallListener and reach the library via videoCallListener, while IM and
 * conversation messages become GroupMessage or LiveOrderMessageInfo objects posted on the
 * library's named observables.
 */
package com.quasaza.chacha.app.proxy

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.apkfuns.commomlibrary.CommonConfigCallback
import com.apkfuns.commomlibrary.Config
import com.apkfuns.commomlibrary.callback.ICallback
import com.apkfuns.commomlibrary.faceu.data.NowFilterItem
import com.apkfuns.publicroomlibrary.AppConstant
import com.apkfuns.publicroomlibrary.ImEngineImpl
import com.apkfuns.publicroomlibrary.PublicRoomConfig
import com.apkfuns.publicroomlibrary.VideoCallEventListener
import com.apkfuns.publicroomlibrary.bus.getObservable
import com.apkfuns.publicroomlibrary.data.GroupMessage
import com.google.gson.Gson
import com.apkfuns.publicroomlibrary.data.LiveOrderMessageInfo
import com.apkfuns.publicroomlibrary.data.RoomParameter
import com.apkfuns.publicroomlibrary.data.RoomUser
import com.apkfuns.publicroomlibrary.data.VideoCallEvent
import com.apkfuns.publicroomlibrary.view.ToastUtils
import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.BaseSetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.CombinedConversationWrapper
import com.quasaza.chacha.app.data.ConversationWrapper
import com.quasaza.chacha.app.data.NearbyCardUser
import com.quasaza.chacha.app.data.OldConversationMessage
import com.quasaza.chacha.app.data.OldMatchMessage
import com.quasaza.chacha.app.data.OldMatchUser
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.RelationUser
import com.quasaza.chacha.app.data.SpeechTextConfig
import com.quasaza.chacha.app.data.TranslationExtraContent
import com.quasaza.chacha.app.data.request.DirectCallRequest
import com.quasaza.chacha.app.data.request.GetMonitoringUploadRequest
import com.quasaza.chacha.app.data.request.GetOthersMoneyRequest
import com.quasaza.chacha.app.data.request.SendVideoChatNotificationRequest
import com.quasaza.chacha.app.data.response.GetOthersPrivateCallFeeResponse
import com.quasaza.chacha.app.data.response.HttpResponse
import com.quasaza.chacha.app.data.response.SendVideoChatNotificationResponse
import com.quasaza.chacha.app.data.response.VideoChatPreResponse
import com.quasaza.chacha.app.event.ReceiveLeaveRoomMessageEvent
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper
import com.quasaza.chacha.app.helper.AgoraRvcHelper
import com.quasaza.chacha.app.helper.AgoraVideoEncoderConfigHelper
import com.quasaza.chacha.app.helper.BanAuthHelper
import com.quasaza.chacha.app.helper.ConversationHelper
import com.quasaza.chacha.app.helper.ConversationMessageHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper
import com.quasaza.chacha.app.helper.GetOtherInformationHelper
import com.quasaza.chacha.app.helper.MatchMessageWrapperHelper
import com.quasaza.chacha.app.helper.TranslationHelper
import com.quasaza.chacha.app.helper.TxImHelper
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper
import com.quasaza.chacha.app.helper.VideoRecentUserHelper
import com.quasaza.chacha.app.listener.ConversationMessageEventListenerAdapter
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper
import com.quasaza.chacha.app.modules.block.BaseBlockDialog
import com.quasaza.chacha.app.modules.report.BaseIMReportDialog
import com.quasaza.chacha.app.modules.report.Item
import com.quasaza.chacha.app.modules.report.Type
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity
import com.quasaza.chacha.app.mvp.discover.dialog.DiscoverPermissionDialog
import com.quasaza.chacha.app.mvp.store.StoreTip
import com.quasaza.chacha.app.service.AppFirebaseMessagingService
import com.quasaza.chacha.app.util.ActivityUtil
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.DeviceUtil
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.HttpRequestUtil
import com.quasaza.chacha.app.util.PermissionUtil
import com.quasaza.chacha.app.util.PictureHelper
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.SharedPrefUtils
import com.quasaza.chacha.app.util.TimeUtil
import com.quasaza.chacha.app.util.business.UserRelationUtils
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil
import com.quasaza.chacha.app.util.statistics.StatisticUtils
import com.quasaza.chacha.app.widget.card.CardFactory
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import common.faceu.data.FilterItem
import common.faceu.util.FaceUnityHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap

object RoomConfigProxy {

    private const val TAG = "RoomConfigProxy"

    /**
     * Set by onIncomingCall from a push. showUserProfile opens a call only for this user, and
     * requestVideoChatPre marks the conversation user online while this user is online.
     */
    var matchUser: OldMatchUser? = null

    /**
     * Conversations keyed by the other user's uid. Entries are added by setSpeakerphone and
     * fcmVideoCallListener.onCallStart, and the map is emptied on every join that passes the
     * permission check. startPrivateCall, joinChannel and clearCallState do nothing for a uid that
     * has no entry.
     */
    val conversationMap = HashMap<Long, CombinedConversationWrapper>()

    /**
     * Created lazily by showPermissionDialog and kept for reuse across joins.
     */
    var permissionDialog: DiscoverPermissionDialog? = null
        private set

    /**
     * Held weakly so the reused dialog does not keep an activity alive. onConfirm does nothing
     * once the activity has been collected.
     */
    private var permissionActivity: WeakReference<BaseAgoraActivity>? = null

    /**
     * Set by engineImpl.setCallEventListener. Call and user events built from push messages are
     * dropped while it is null.
     */
    var videoCallListener: VideoCallEventListener? = null

    /**
     * liveRoomId, targetUid and joinTime are set together in joinPublicRoom. recordDuration resets
     * liveRoomId to null and joinTime to 0, while targetUid keeps the last host.
     */
    private var liveRoomId: String? = null
    private var targetUid: Long = 0
    private var joinTime: Long = 0
    /**
     * Filled asynchronously by initConfig. setSpeakerphone, sendStartPcRequest and
     * requestVideoChatPre dereference it with !!, so they throw until that fetch has returned a
     * user.
     */
    private var currentUser: OldUser? = null

    /**
     * Speech-text settings from the last call-start push, serialized into the bundle by
     * startPrivateCall.
     */
    var speechTextConfig: SpeechTextConfig? = null

    /**
     * Set only by a successful sendStartPcRequest and never reset here. startCall passes it to the
     * call screen, and clearCallState sends its rejection only while it is non-null.
     */
    var videoCallResponse: SendVideoChatNotificationResponse? = null
    private var hostMbxUid: String? = null

    /**
     * The library invokes these callbacks once initEngine assigns this object to
     * PublicRoomConfig.imEngine. Most of them read the room state held in the fields above.
     */
    val engineImpl = object : ImEngineImpl {

        override fun loadFilters(function: (List<NowFilterItem>) -> Unit) {
            // A null filter list becomes an empty list, so the library always receives a list.
            FaceUnityHelper.getInstance().getCurrentFilterItems {
                function.invoke(it.toNowFilterItems() ?: emptyList())
            }
        }

        override fun uploadRecording(file: File, liveRoomId: String) {
            Log.d(TAG, "proxy uploadMonitorScreenshot : $liveRoomId")
            // The upload is tagged with the current token, the live room id passed in by the
            // library (not the stored one), and a fixed monitor type and scene.
            val request = GetMonitoringUploadRequest()
            request.token = CurrentUserHelper.getInstance().currentUserToken
            request.monitorType = "public_match_live_room_user"
            request.liveRoomId = liveRoomId
            request.publicMatchLiveScene = 54
            PictureHelper.requestMonitoringUpload(file, request)
        }

        override fun leaveGroup(groupID: String) {
            TxImHelper.getInstance().leaveGroup(groupID)
        }

        override fun joinGroup(groupID: String) {
            TxImHelper.getInstance().joinGroup(groupID)
        }

        override fun calcMinutesForFee(fee: Int): Int {
            return CallCouponHelper.getInstance().applyDiscount(fee)
        }

        override fun getCallDuration(): Long {
            return CallCouponHelper.getInstance().couponId
        }

        override fun translateText(sendUid: Long, sendLanguage: String?, channelName: String, text: String?, onSuccess: (String, String) -> Unit, onError: () -> Unit) {
            val text1 = text
            // Null or empty text fails at once, without fetching the user.
            if (text1 == null || text1.isEmpty()) {
                onError.invoke()
                return
            }
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onError() {
                    onError.invoke()
                }

                override fun onFetched(t: OldUser?) {
                    if (t == null) {
                        onError.invoke()
                        return
                    }
                    // Translation runs only when the user's translator language differs from the
                    // sender's and the remote-config video translation switch is on. Otherwise
                    // onError is reported, so a caller gets the same signal for "not needed" as
                    // for a failure.
                    if (DeviceUtil.isLanguageDifferent(t.translatorLanguage, sendLanguage)
                            && FirebaseRemoteConfigHelper.getInstance().isTranslationVideoMode
                    ) {
                        TranslationHelper.getInstance()
                            .translateText(
                                t.translatorLanguage, text1,
                                TranslationExtraContent(sendUid, t.uid, channelName),
                                object : BaseSetObjectCallback<String> {
                                    override fun onFinished(t: String) {
                                        // onSuccess receives the original text first and the
                                        // translation second.
                                        onSuccess.invoke(text1, t)
                                    }

                                    override fun onError(reason: String?) {
                                        onError.invoke()
                                    }
                                })
                    } else {
                        onError.invoke()
                    }
                }
            })
        }

        override fun recordDuration(duration: Long) {
            val message = OldConversationMessage().apply {
                groupId = "public_match"
            }
            // The event carries only the duration and a message whose groupId is public_match.
            EventBus.getDefault().post(ReceiveLeaveRoomMessageEvent(message, duration))
            // After this reset, isValidConversationMessage accepts any message with a positive
            // createAt until the next join. endCall also sends a null room id until then.
            liveRoomId = null
            joinTime = 0
        }

        override fun endCall() {
            val parameter = OldMatchMessage.Parameter().apply {
                roomId = liveRoomId
            }
            // Sends a match message with empty text to the stored target uid only, carrying the
            // current live room id as both the parameter's roomId and the room argument.
            MatchMessageWrapperHelper.sendMatchMessage(
                "",
                1009,
                parameter,
                liveRoomId,
                listOf(targetUid)
            )
        }

        override fun showUserProfile(activity: FragmentActivity, roomUser: RoomUser) {
            matchUser?.let {
                // Only the user from the last incoming-call push can be opened. Clicks on any
                // other room user, and every click before such a push, are ignored.
                if (roomUser.userId == it.uid) {
                    matchUser?.videoCallSource = "public_match_room"
                    val bundle = Bundle()
                    // 添加参数
                    bundle.putBoolean("USE_ENGINE_EX", true)
                    // The live room id and room id are added only while the library has a current
                    // room parameter, and the room id only when non-null.
                    PublicRoomConfig.roomParameter?.apply {
                        bundle.putString("PUBLIC_MATCH_LIVE_ROOM_ID", liveRoomId)
                        roomId?.let {
                            bundle.putString(
                                "PUBLIC_MATCH_ROOM_ID",
                                it
                            )
                        }

                    }
                    ActivityUtil.startVideoCallForMatch(activity, matchUser!!, bundle)
                }
            }
        }

        override fun updateStatus(status: String) {
            TxOnlineStatusHelper.getInstance().reportCustomStatus(status)
        }

        override fun getBalance(function: (Int) -> Unit) {
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onError() {
                    // Both a failed fetch and a missing user report a balance of 0.
                    function.invoke(0)
                }

                override fun onFetched(t: OldUser?) {
                    if (t == null) {
                        function.invoke(0)
                    } else {
                        function.invoke(t.money)
                    }
                }
            })
        }

        override fun getFee(): Int {
            return CallCouponHelper.getInstance().currentDiscount
        }

        override fun getElapsedTime(): Long {
            return FirebaseRemoteConfigHelper.getInstance().userRoomViewersHeartbeatTime
        }

        override fun getStartTime(): Long {
            return FirebaseRemoteConfigHelper.getInstance().pcRequestWaitTime
        }

        override fun clearCallState() {
            // Sends a "no reply" rejection into the stored conversation with the target, but only
            // when one exists and a start-call response has been received.
            conversationMap[targetUid]?.let { wrapper ->
                if (videoCallResponse != null) {
                    val listener = object : ConversationMessageEventListenerAdapter() {
                    }
                    ConversationMessageHelper.sendVideoChatRejectedConversationMessage(
                        wrapper,
                        ResourceUtil.getString(R.string.no_reply),
                        BaseSetObjectCallback.SimpleCallback()
                    )
                    ConversationMessageHelper.getInstance().delConversationMessageCallback(wrapper, listener)
                }
            }
        }

        override fun showPaymentDialog(activity: FragmentActivity, money: Int, privateFee: Int) {
            // Opens quick recharge under the no_gem_private_call tip, passing the balance and the
            // private call fee through.
            ActivityUtil.startQuickRechargeFromName(
                activity,
                "no_gem_private_call",
                money,
                privateFee,
                "",
                StoreTip.no_gem_private_call
            )
        }

        override fun showVideoView(
            activity: FragmentActivity,
            viewGroup: ViewGroup,
            uid: Long,
            onClose: () -> Unit,
            onReport: (uid: Long, reason: String, type: Int) -> Unit
        ) {
            // Dismissing or updating the card, and a successful report or block, each call
            // onClose.
            val cardCallback = object : PreviewCardViewHolder.PreviewCardCallbackAdapter() {
                override fun onMoreClick(user: NearbyCardUser) {
                    val imReportDialog = CardFactory.getInstance()
                        .getImReportDialog(user.isPcGirl, Type.public_room, user.uid, user)
                    val reportAndBlockDialog = CardFactory.getInstance().reportAndBlockDialog
                    imReportDialog.setLiveRoomId(liveRoomId)
                    imReportDialog.setListener(object : BaseIMReportDialog.SimpleListener() {
                        override fun onReportResult(item: Item, success: Boolean, autoBlock: Boolean) {
                            super.onReportResult(item, success, autoBlock)
                            // On a successful report, the steps run in order: close, dismiss the
                            // combined dialog, report with type 1, block locally if the server
                            // auto-blocked, then show the success dialog.
                            if (success) {
                                onClose.invoke()
                                reportAndBlockDialog?.dismissInternal()
                                onReport.invoke(user.uid, item.getReasonStr(), 1)
                                if (autoBlock) {
                                    UserRelationUtils.addBlockedUser(user.uid)
                                }
                                CardFactory.getInstance().reportSuccessDialog.showDialog(activity.supportFragmentManager)
                            }
                        }
                    })
                    val blockDialog = CardFactory.getInstance()
                        .getBlockDialog(user.uid, Type.public_room.origin, user)
                    blockDialog.setLiveRoomId(liveRoomId)
                    blockDialog.setBlockListener(object : BaseBlockDialog.SimpleListener() {
                        override fun onBlockResult(success: Boolean, reason: String?) {
                            super.onBlockResult(success, reason)
                            // A successful block reports type 2 and also removes the user from the
                            // recent video users. The reason is asserted non-null here.
                            if (success) {
                                CardFactory.getInstance().blockSuccessDialog.showDialog(activity.supportFragmentManager)
                                onClose.invoke()
                                onReport.invoke(user.uid, reason!!, 2)
                                UserRelationUtils.addBlockedUser(user.uid)
                                VideoRecentUserHelper.getInstance().removeByCardUserId(user.uid)
                                reportAndBlockDialog?.dismissInternal()
                            }
                        }
                    })
                    // Both sub-dialogs are attached to the shared report-and-block dialog before
                    // it is shown, so each listener above can dismiss it.
                    reportAndBlockDialog.setIm(true)
                    reportAndBlockDialog.setImReportDialog(imReportDialog)
                    reportAndBlockDialog.setBlockDialog(blockDialog)
                    reportAndBlockDialog.showDialog(activity.supportFragmentManager)
                }

                override fun onCardDismiss(isSlideOut: Boolean, cardUser: NearbyCardUser?) {
                    onClose.invoke()
                }

                override fun onCardUpdated(nearbyCardUser: NearbyCardUser?) {
                    onClose.invoke()
                }
            }
            // The card is shown only after the relation user arrives. On an error or a null result
            // nothing is shown and onClose is not called.
            GetOtherInformationHelper.getInstance().getRelationUser(uid, object : BaseGetObjectCallback<RelationUser> {
                override fun onError(reason: String?) {
                    Log.d(TAG, "userPreviewCard: $reason")
                }

                override fun onFetched(item: RelationUser?) {
                    item?.let {
                        CardFactory.showCard(
                            activity,
                            viewGroup,
                            item.nearbyUser,
                            cardCallback,
                            false,
                            true,
                            false,
                            false,
                            false,
                            false,
                            false,
                            true
                        )
                    }
                }
            })
        }

        override fun startCall(activity: FragmentActivity, uid: Long, fee: Int, function: (Int) -> Unit) {
            CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
                override fun onError() {
                    function.invoke(0)
                }

                override fun onFetched(t: OldUser?) {
                    if (t == null) {
                        function.invoke(0)
                    } else if (t.money >= fee) {
                        GetOtherInformationHelper.getInstance().getOldMatchUser(uid, object : BaseGetObjectCallback<OldMatchUser> {
                            override fun onError(reason: String?) {
                                Log.d(TAG, "startPc: $reason")
                                function.invoke(0)
                            }

                            override fun onFetched(it: OldMatchUser?) {
                                // A null match user ends the flow without calling function.
                                it?.let { user ->
                                    user.videoCallSource = "public_match_room"
                                    user.setOnline(1)
                                    user.setIsPcGirl(true)
                                    val bundle = Bundle()
                                    bundle.putBoolean("AUTO_REQUEST", true)
                                    bundle.putBoolean("USE_ENGINE_EX", true)
                                    // This is null if sendStartPcRequest has not succeeded yet.
                                    bundle.putParcelable("VIDEO_CALL", videoCallResponse)
                                    PublicRoomConfig.roomParameter?.apply {
                                        bundle.putString("PUBLIC_MATCH_LIVE_ROOM_ID", liveRoomId)
                                        roomId?.let {
                                            bundle.putString(
                                                "PUBLIC_MATCH_ROOM_ID",
                                                it
                                            )
                                        }
                                    }
                                    ActivityUtil.startVideoCallForMatch(activity, user, bundle)
                                }
                            }

                        })
                    } else {
                        function.invoke(t.money)
                    }
                }
            })
        }

        // The push listener registered here is removed again in destroy.
        override fun setCallEventListener(listener: VideoCallEventListener) {
            videoCallListener = listener
            AppFirebaseMessagingService.addVideoCallEventListener(fcmVideoCallListener)
        }

        override fun getLocalUid(): Long {
            return FirebaseRemoteConfigHelper.getInstance().getUserRoomReviewUploadTime()
        }

        override fun getChannelId(): Long {
            return FirebaseRemoteConfigHelper.getInstance().getUserRoomMatchHeartbeatTime()
        }

        override fun destroy() {
            AppFirebaseMessagingService.removeVideoCallEventListener(fcmVideoCallListener)
        }

        // Asks the server for the target's private call fee and reports the first entry's fee. An
        // HTTP error reports 0, while a transport failure, null data or an empty list never calls
        // function.
        override fun queryUserStatus(uid: Long, function: (Int) -> Unit) {
            val list = mutableListOf<Long>()
            list.add(uid)
            val request = GetOthersMoneyRequest()
            request.token = CurrentUserHelper.getInstance().currentUserToken
            request.targetUids = list
            ApiEndpointClient.getApiService().getOthersPrivateCallFee(request)
                .enqueue(object : Callback<HttpResponse<GetOthersPrivateCallFeeResponse>> {
                    override fun onFailure(
                        call: Call<HttpResponse<GetOthersPrivateCallFeeResponse>>,
                        t: Throwable
                    ) {
                        Log.d(TAG, "startPc: $t")
                    }

                    override fun onResponse(
                        call: Call<HttpResponse<GetOthersPrivateCallFeeResponse>>,
                        response: Response<HttpResponse<GetOthersPrivateCallFeeResponse>>
                    ) {
                        if (HttpRequestUtil.isHttpSuccess(response)) {
                            response.body()!!.data?.let { data ->
                                val list = data.list
                                if (list == null || list.isEmpty()) {
                                    return
                                }
                                function.invoke(data.list[0].privateCallFee)
                            }
                        } else {
                            function.invoke(0)
                        }
                    }

                })
        }

        override fun trackEvent(name: String, params: Map<String, String>) {
            AnalyticsUtil.getInstance().logEventWithMap(name, params)
            DwhAnalyticUtil.getInstance().logEventWithMap(name, params)
        }

        // First notifies acceptDirectCall with the response ignored, then fetches the pre-call
        // conversation. Only when a conversation comes back is it stored under targetUid and the
        // start request sent, and that request's outcome reaches function.
        override fun setSpeakerphone(isSpeaker: Boolean, function: (Boolean) -> Unit) {
            val request = DirectCallRequest()
            request.targetUid = targetUid
            request.token = currentUser!!.token
            ApiEndpointClient.getApiService().acceptDirectCall(request).enqueue(ApiEndpointClient.IgnoreResponseCallback())
            requestVideoChatPre {
                if (it != null && it.conversation != null) {
                    conversationMap[targetUid] = it
                    sendStartPcRequest(isSpeaker, function)
                } else {
                    function.invoke(false)
                }
            }
        }

        override fun startPrivateCall(activity: FragmentActivity, roomUser: RoomUser?, channelKey: String?, channelName: String?) {
            // Opens the answer screen only when the user, a stored conversation, the channel key
            // and the channel name are all present; otherwise it returns silently.
            roomUser ?: return
            conversationMap[roomUser.userId]?.let {
                channelKey ?: return
                channelName ?: return

                // The conversation and the speech config travel as JSON strings; is_accepted and
                // USE_ENGINE_EX are always true.
                val bundle = bundleOf(
                    "data" to GsonConverter.toJson(it),
                    "channel_key" to channelKey,
                    "channel_name" to channelName,
                    "SPEECH_TEXT_CONFIG" to GsonConverter.toJson(speechTextConfig),
                    "is_accepted" to true,
                    "USE_ENGINE_EX" to true
                )
                PublicRoomConfig.roomParameter?.apply {
                    bundle.putString("PUBLIC_MATCH_LIVE_ROOM_ID", liveRoomId)
                    roomId?.let {
                        bundle.putString("PUBLIC_MATCH_ROOM_ID", it)
                    }
                }

                ActivityUtil.startVideoAnswerWithBundle(activity, bundle)
            }
        }

        override fun joinChannel(roomUser: RoomUser?, channelKey: String?, channelName: String?) {
            roomUser ?: return
            // Uses the same guards as startPrivateCall. When they pass, a "no reply" rejection is
            // sent into that conversation.
            conversationMap[roomUser.userId]?.let {
                channelKey ?: return
                channelName ?: return
                val listener = object : ConversationMessageEventListenerAdapter() {

                }
                ConversationMessageHelper.sendVideoChatRejectedConversationMessage(
                    it,
                    ResourceUtil.getString(R.string.no_reply),
                    BaseSetObjectCallback.SimpleCallback()
                )
                ConversationMessageHelper.getInstance().delConversationMessageCallback(it, listener)
            }
        }
    }

    /**
     * Receives push events once setCallEventListener registers it, and converts them into library
     * events for videoCallListener.
     */
    val fcmVideoCallListener = object : AppFirebaseMessagingService.VideoCallEventListener {
        override fun onCallStart(
            uid: Long,
            convId: String?,
            channelKey: String?,
            channelName: String?,
            speechTextConfig: SpeechTextConfig?
        ): Boolean {
            // An empty convId does nothing but still returns true, as every method of this
            // listener does.
            if (!convId.isNullOrEmpty()) {
                ConversationHelper.getInstance().getConversation(convId, false, object : BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper?>() {
                    override fun onFetched(t: CombinedConversationWrapper?) {
                        t ?: return
                        // Stored before the event goes out, so startPrivateCall and joinChannel
                        // can find the conversation by uid.
                        conversationMap[uid] = t
                        this@RoomConfigProxy.speechTextConfig = speechTextConfig
                        val pcRequestWaitTime = FirebaseRemoteConfigHelper.getInstance()
                            .pcRequestWaitTime
                        val relationUser = t.relationUser.relationUser
                        val initialUser = RoomUser(
                            relationUser.uid,
                            relationUser.firstName,
                            relationUser.firstName,
                            relationUser.avatar,
                            relationUser.nationCode,
                            relationUser.privateCallFee,
                            relationUser.appName,
                            relationUser.appVersion
                        )
                        // The remote-config wait time travels with the event. The channel key and
                        // name are passed on as received, possibly null.
                        val event = VideoCallEvent(
                            uid,
                            convId,
                            channelKey,
                            channelName,
                            t.isPcGirlConv,
                            pcRequestWaitTime,
                            initialUser
                        )
                        videoCallListener?.onCallEvent(event)

                    }
                })
            }
            return true
        }

        override fun onIncomingCall(it: OldMatchUser): Boolean {
            // Kept for showUserProfile and requestVideoChatPre. The RoomUser sent to the library
            // carries the match room token in its second slot.
            matchUser = it
            val initialUser = RoomUser(
                it.uid,
                it.matchRoomToken,
                it.firstName,
                it.avatar,
                it.country,
                it.privateCallFee,
                it.appName,
                it.appVersion
            )
            videoCallListener?.onUserEvent(initialUser)
            return true
        }

        override fun onCallEnd(uid: Long): Boolean {
            return true
        }

    }

    /**
     * The encoder config's width and height become the library's video size, and the server time
     * offset is synced. The room user is set only when the async fetch returns, and that fetch
     * also fills currentUser, which the call requests dereference.
     */
    fun initConfig() {
        val encoderConfig = AgoraVideoEncoderConfigHelper.getVideoEncoderConfig()
        val videoSize = Config.VideoSize(encoderConfig.width, encoderConfig.height)
        Config.videoSize = videoSize
        Config.syncTimeOffset(TimeUtil.getServerTimeOffset())
        PublicRoomConfig.startText = BanAuthHelper.getInstance().authCode
        // The host saved since initEngine (the domain switch's setting) is the one the room's requests go to.
        PublicRoomConfig.urlAddress = ApiEndpointClient.getInstance().apiBase
        fetchCurrentUserRoomUser {
            PublicRoomConfig.roomUser = it
        }
    }

    fun checkPermissions(): Boolean {
        return PermissionUtil.hasCameraPermission() && PermissionUtil.hasAudioPermission()
    }

    fun joinPublicRoom(
        activity: Activity,
        liveRoomId: String,
        role: Boolean,
        targetId: Long,
        hostName: String? = null,
        hostAvatar: String? = null,
        countryCode: String? = null,
        roomId: String? = null,
        mbxUid: String? = null,
        source: AppConstant.EnterRoomSource,
        function: ((Boolean) -> Unit)? = null
    ) {
        try {
            // Without both camera and audio permission the join stops. A BaseAgoraActivity gets
            // the reused permission dialog, any other activity gets a toast, and function receives
            // false.
            if (!checkPermissions()) {
                if (activity is BaseAgoraActivity) {
                    showPermissionDialog(activity).show(
                        activity.supportFragmentManager,
                        "permission"
                    )
                } else {
                    ToastUtils.showFormatted(ResourceUtil.getString(R.string.permission_tip))
                }
                function?.invoke(false)
                return
            }
            // State is replaced before joinRoom. Conversations from the previous room are dropped,
            // and joinTime becomes the cutoff used by isValidConversationMessage.
            this.liveRoomId = liveRoomId
            this.targetUid = targetId
            this.joinTime = TimeUtil.getServerTimeMillis()
            this.hostMbxUid = mbxUid
            conversationMap.clear()
            val parameter = RoomParameter(
                liveRoomId = liveRoomId,
                role = if (role) RoomParameter.RoleType.ROLE_SPEAKER else RoomParameter.RoleType.ROLE_AUDIENCE,
                hostUid = targetId,
                hostName = hostName,
                hostAvatar = hostAvatar,
                nationCode = countryCode,
                roomId = roomId,
                source = source
            )
            PublicRoomConfig.joinRoom(activity, parameter, function)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG, "joinPublishRoom error ${e.message}")
            ToastUtils.showFormatted("joinPublishRoom error ${e.message}")
        }

    }

    fun onLiveCommonMessage(groupID: String, messageData: String) {
        try {
            val info = GsonConverter.fromJson(messageData, LiveOrderMessageInfo::class.java)
            Log.d("onLiveCommonMessage", "info: ${info.groupId}, type:${info.type}")
            // Only a positive type is posted, e.g. type 0 or null is dropped. The posted groupId
            // is the IM group's, replacing the value from the JSON.
            info.type?.takeIf { it > 0 }?.let {
                info.groupId = groupID
                getObservable("LIVE_ORDER_MSG").post(info)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d("onLiveCommonMessage", "error: ${e.message}")
            // Unparseable data is tracked with the raw message as the result parameter.
            StatisticUtils.create("TECH_RECEIVE_REST_MESSAGE_ERROR")
                .addParam("result", messageData)
                .track()
        }
    }

    private fun fetchCurrentUserRoomUser(function: (RoomUser?) -> Unit) {
        CurrentUserHelper.getInstance().get(object : GetCurrentUser.SimpleCallback() {
            override fun onFetched(item: OldUser?) {
                // currentUser is always updated, even to null. The RoomUser built below carries
                // the session token and the translator language.
                currentUser = item
                if (item == null) {
                    function.invoke(null)
                } else {
                    val publishRoomUser = RoomUser(
                        item.uid,
                        item.token,
                        item.firstName,
                        item.avatar,
                        item.nationCode,
                        lang = item.translatorLanguage
                    )
                    function.invoke(publishRoomUser)
                }
            }
        })
    }

    private fun sendStartPcRequest(isSpeaker: Boolean, function: (Boolean) -> Unit) {
        val request = SendVideoChatNotificationRequest()
        request.token = currentUser!!.token
        request.targetUid = targetUid
        // isSpeaker selects room_mirco_user, otherwise room_ordinary_users. A coupon id is sent
        // only when greater than 0, e.g. 0 sends none.
        request.source = if (isSpeaker) "room_mirco_user" else "room_ordinary_users"
        val couponId = CallCouponHelper.getInstance().couponId
        if (couponId > 0L) {
            request.couponId = couponId
        }
        ApiEndpointClient.getApiService().startVideoCall(request)
            .enqueue(object : Callback<HttpResponse<SendVideoChatNotificationResponse>> {
                override fun onFailure(
                    call: Call<HttpResponse<SendVideoChatNotificationResponse>>,
                    t: Throwable
                ) {
                    // A transport failure reports false and skips the analytics event.
                    function.invoke(false)
                    Log.d(TAG, "startPc err: $t")
                }

                override fun onResponse(
                    call: Call<HttpResponse<SendVideoChatNotificationResponse>>,
                    response: Response<HttpResponse<SendVideoChatNotificationResponse>>
                ) {
                    val result: String
                    if (HttpRequestUtil.isHttpSuccess(response)) {
                        val data = response.body()!!.data
                        data.channelName
                        data.channelKey
                        data.speechTextConfig
                        // Kept for startCall's bundle and for clearCallState's check.
                        videoCallResponse = data
                        function.invoke(true)
                        result = "success"
                    } else {
                        function.invoke(false)
                        result = "other"
                    }
                    // Tracked only when a response arrives, with request_result success or other.
                    // The live room id is sent empty once recordDuration has cleared it.
                    val map = HashMap<String, String>()
                    map["source"] = "public_match_room"
                    map["online_status"] = "true"
                    map["request_result"] = result
                    map["live_room_id"] = liveRoomId ?: ""
                    engineImpl.trackEvent("VIDEO_CHAT_REQUEST", map)
                }
            })
    }

    /**
     * Calls function once per request: the wrapper on success, and null on a transport failure, an
     * HTTP error, or any exception while reading the body, such as a missing conversation user.
     */
    private fun requestVideoChatPre(function: (CombinedConversationWrapper?) -> Unit) {
        val request = DirectCallRequest()
        request.targetUid = targetUid
        request.token = currentUser!!.token
        request.setScene("public_match_room")
        ApiEndpointClient.getApiService().preDirectCall(request)
            .enqueue(object : Callback<HttpResponse<VideoChatPreResponse>> {
                override fun onFailure(call: Call<HttpResponse<VideoChatPreResponse>>, t: Throwable) {
                    function.invoke(null)
                }

                override fun onResponse(
                    call: Call<HttpResponse<VideoChatPreResponse>>,
                    response: Response<HttpResponse<VideoChatPreResponse>>
                ) {
                    if (HttpRequestUtil.isHttpSuccess(response)) {
                        try {
                            val conversation = response.body()!!.data.conversation.conversation
                            val user = conversation.user!!
                            user.setGreetingType(false)
                            // Before wrapping, the conversation is forced to NORMAL and its
                            // greeting type is set to false.
                            conversation.conversationType = "NORMAL"
                            Log.d(TAG, "1111 setConversation: $conversation")
                            // The user is marked online only when matchUser is set and online.
                            if (matchUser != null && matchUser!!.isOnline) {
                                conversation.user!!.setOnline(1)
                            }
                            val wrapper = CombinedConversationWrapper(null, ConversationWrapper(conversation))
                            if (response.body()!!.data.isIs_new_conv) {
                                // unlock hint shown once for a newly created conversation
                                val text = ResourceUtil.getFormattedString(2132019600, wrapper.relationUser.availableName)
                                ConversationMessageHelper.getInstance().addUnlockConvMessage(wrapper, text)
                            }
                            Log.d(TAG, "2222 setConversation: $wrapper")
                            function.invoke(wrapper)
                        } catch (e: Exception) {
                            function.invoke(null)
                        }
                    } else {
                        function.invoke(null)
                    }
                }
            })
    }

    fun onGroupMessage(groupID: String, msg: V2TIMMessage) {
        // Conversion and posting happen in one step, and unreadable messages are dropped.
        dispatchGroupMessage(toGroupMessage(groupID, msg))
    }

    /**
     * A group message's custom element holds the room message as JSON; the IM envelope supplies
     * the group, message id, sender and time when the JSON leaves them out. Null when the message
     * carries no readable body.
     */
    private fun toGroupMessage(groupID: String, msg: V2TIMMessage): GroupMessage? {
        val data = msg.customElem?.data ?: return null
        val message = try {
            Gson().fromJson(String(data, Charsets.UTF_8), GroupMessage::class.java)
        } catch (e: Exception) {
            Log.e(TAG, "toGroupMessage: unreadable group message", e)
            null
        } ?: return null
        // Values the JSON already set are kept. A senderUid of 0 takes the envelope sender, and a
        // non-numeric sender leaves it 0. A createAt of 0 takes the envelope timestamp times 1000,
        // so 5 becomes 5000.
        if (message.groupId.isNullOrEmpty()) message.groupId = groupID
        if (message.messageId.isNullOrEmpty()) message.messageId = msg.msgID
        if (message.senderUid == 0L) message.senderUid = msg.sender?.toLongOrNull() ?: 0L
        if (message.createAt == 0L) message.createAt = msg.timestamp * 1000
        return message
    }

    /** Hands the message to the room screen, which listens on RECEIVE_GROUP_MSG. */
    private fun dispatchGroupMessage(message: GroupMessage?) {
        message ?: return
        getObservable("RECEIVE_GROUP_MSG").post(message)
    }

    fun notifyMatchRoomOrder(oldMatchMessage: OldMatchMessage): Boolean {
        // Posts only when the message's room id equals the current live room, and returns true
        // only then. Another room or a missing parameter returns false.
        oldMatchMessage.getParameterFromJson()?.let { parameter ->
            if (liveRoomId == parameter.roomId) {
                val sendUserInfo = LiveOrderMessageInfo.SendUserInfo(oldMatchMessage.uid)
                val info = LiveOrderMessageInfo(
                    512,
                    liveRoomId,
                    0L,
                    parameter.targetUid.toLong(),
                    null,
                    sendUserInfo,
                    "public_match"
                )
                getObservable("LIVE_ORDER_MSG").post(info)
                return true
            }
        }
        return false
    }

    fun notifyOrderCreated(oldConversationMessage: OldConversationMessage) {
        // Only messages from someone else sent after the join pass. This one is posted as a text
        // message with an empty room id, addressed to the current user id.
        if (!isValidConversationMessage(oldConversationMessage)) {
            return
        }
        val sendUserInfo = LiveOrderMessageInfo.SendUserInfo(oldConversationMessage.senderUid)
        val parameter = LiveOrderMessageInfo.Parameter(
            textMessage = true
        )
        val info = LiveOrderMessageInfo(
            9001,
            "",
            0L,
            oldConversationMessage.currentUserId,
            parameter,
            sendUserInfo,
            "public_match"
        )
        getObservable("LIVE_ORDER_MSG").post(info)
    }

    fun notifyOrderUpdated(oldConversationMessage: OldConversationMessage) {
        // Uses the same filter and shape as notifyOrderCreated, differing only in the type and
        // textMessage being false.
        if (!isValidConversationMessage(oldConversationMessage)) {
            return
        }
        val sendUserInfo = LiveOrderMessageInfo.SendUserInfo(oldConversationMessage.senderUid)
        val parameter = LiveOrderMessageInfo.Parameter(
            textMessage = false
        )
        val info = LiveOrderMessageInfo(
            503,
            "",
            0L,
            oldConversationMessage.currentUserId,
            parameter,
            sendUserInfo,
            "public_match"
        )
        getObservable("LIVE_ORDER_MSG").post(info)
    }

    private fun detectFaceEntity(file: File, callback1: ICallback<Int>) {
        val callback = object : BaseGetObjectCallback.SimpleCallback<Int>() {
            override fun onFetched(t: Int?) {
                // A null face result is dropped, and callback1 is then never called.
                t?.let {
                    callback1.onResult(it)
                }
            }
        }
        PictureHelper.detectFaces(file, callback)
    }

    /**
     * initEngine installs this into Config. File processing goes to face detection, and bundle
     * lookups go to FaceUnityHelper.
     */
    private val configCallback = object : CommonConfigCallback {
        override fun isDebugEnabled(): Boolean {
            return PermissionUtil.hasCameraPermission()
        }

        override fun processFile(file: File, callback: ICallback<Int>) {
            detectFaceEntity(file, callback)
        }

        override fun getStringValue(key: String): String {
            return FaceUnityHelper.getInstance().getBundlePath(key)
        }

        override fun getFile(fileName: String): File {
            return FaceUnityHelper.getInstance().getBundleFile(fileName)
        }

        override fun isCacheEnabled(): Boolean {
            return FaceUnityHelper.getInstance().isBeautyOpen
        }

    }

    fun initEngine() {
        // Sets the API host, application, helpers and configCallback on Config, and installs
        // engineImpl as the library's IM engine. joinCount starts at 1.
        Config.urlAddress = ApiEndpointClient.getInstance().apiBase
        Config.configValue = "9.13.0"
        Config.application = CCApplication.getInstance()
        Config.agoraRvcHelper = AgoraRvcHelper.getInstance()
        Config.sharedPrefUtils = SharedPrefUtils.getInstance()
        Config.commonConfigCallback = configCallback
        Config.agoraEngine = AgoraEngineWorkerHelper.getInstance()
        PublicRoomConfig.joinCount = 1
        PublicRoomConfig.urlAddress = ApiEndpointClient.getInstance().apiBase
        PublicRoomConfig.token = "com.quasaza.chacha"
        PublicRoomConfig.region = "9.13.0"
        PublicRoomConfig.application = CCApplication.getInstance()
        PublicRoomConfig.imEngine = engineImpl
    }

    private fun isValidConversationMessage(message: OldConversationMessage) =
        currentUser?.let { currentUser->
            currentUser.uid != message.senderUid && message.createAt > joinTime
        } ?: false

    /**
     * The dialog is created once and reused. onConfirm requests permissions on the activity passed
     * most recently.
     */
    private fun showPermissionDialog(activity: BaseAgoraActivity): DiscoverPermissionDialog {
        permissionActivity = WeakReference(activity)
        if (permissionDialog == null) {
            permissionDialog = DiscoverPermissionDialog().apply {
                setListener(object : DiscoverPermissionDialog.Listener {
                    override fun onCancel() {
                        permissionDialog?.dismiss()
                    }

                    override fun onConfirm() {
                        permissionDialog?.dismiss()
                        permissionActivity?.get()?.requestCallPermissions()
                    }

                })
            }
        }
        return permissionDialog!!
    }

    fun FilterItem.toNowFilterItem(): NowFilterItem {
        // Copies the FaceUnity item field for field, leaving the last NowFilterItem slot null.
        return NowFilterItem(
            id,
            name,
            type,
            permission,
            uniqueName,
            iconUrl,
            resourceUrl,
            isShowNewMark,
            currentValue,
            null
        )
    }

    fun List<FilterItem>?.toNowFilterItems(): List<NowFilterItem>? {
        // Null stays null here, and loadFilters turns it into an empty list. Otherwise order and
        // size are kept.
        if (this == null) {
            return null
        }
        val result = ArrayList<NowFilterItem>(size)
        for (item in this) {
            result.add(item.toNowFilterItem())
        }
        return result
    }
}
