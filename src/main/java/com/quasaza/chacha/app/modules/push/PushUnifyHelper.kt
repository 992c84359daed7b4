/*
 * Turns incoming push data maps into either in-app actions or system notifications, and uploads
 * the device's push token to the server. dispatchPushMessageMap converts the map to a Bundle and
 * reports receipt to analytics while CCApplication.hasStartedActivities() is false. It then
 * branches on the numeric "type" entry: most branches either pass the decoded "data" JSON to
 * VideoAnswerHelper or other helpers, or parse the "notification" JSON and go through
 * sendNotification or sendFacebookNotification to postNotification. Token upload runs
 * uploadPushToken, which tries a reflectively loaded PushTokenImpl and otherwise Firebase
 * Messaging; both paths end in sendPushTokenToServer. The object keeps no state besides its
 * logger, and each posted notification gets a fresh random id used as notification id,
 * PendingIntent request code and channel id.
 */
package com.quasaza.chacha.app.modules.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.core.app.NotificationCompat

import com.quasaza.chacha.R
import com.quasaza.chacha.app.CCApplication
import com.quasaza.chacha.app.callback.BaseGetObjectCallback
import com.quasaza.chacha.app.callback.GetCurrentUser
import com.quasaza.chacha.app.data.BackpackTicketPushInfo
import com.quasaza.chacha.app.data.OldUser
import com.quasaza.chacha.app.data.request.UpdateFirebasePushTokenRequest
import com.quasaza.chacha.app.data.response.BehalfAnchorPcResponse
import com.quasaza.chacha.app.data.response.GetAccountInfoResponse
import com.quasaza.chacha.app.data.response.GetFirebaseMessageNotificationResponse
import com.quasaza.chacha.app.data.response.GetVideoCallResponse
import com.quasaza.chacha.app.data.response.NotificationSource
import com.quasaza.chacha.app.data.response.PcGirlOnlineNotificationResponse
import com.quasaza.chacha.app.event.HalloweenPushEvent
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent
import com.quasaza.chacha.app.helper.AccountInfoHelper
import com.quasaza.chacha.app.helper.CurrentUserHelper
import com.quasaza.chacha.app.helper.DwhAnalyticHelp
import com.quasaza.chacha.app.helper.VideoAnswerHelper
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper
import com.quasaza.chacha.app.modules.billing.AllProductsHelper
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity
import com.quasaza.chacha.app.util.ApiEndpointClient
import com.quasaza.chacha.app.util.GsonConverter
import com.quasaza.chacha.app.util.NotificationUtil
import com.quasaza.chacha.app.util.ResourceUtil
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil
import com.quasaza.chacha.app.util.statistics.EventParamUtil
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import java.net.URL
import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

@NBSInstrumented
object PushUnifyHelper {

    /**
     * Shared by every method here and handed out by getLogger5; named after the object's simple
     * name.
     */
    private val logger = LoggerFactory.getLogger(PushUnifyHelper::class.java.simpleName)

    /**
     * Builds and posts a notification from the parsed "notification" payload. Tapping it opens
     * WelcomeActivity with every entry of the original bundle as extras, so "type" and "data"
     * reach the activity. Any exception while loading the image, building or posting is printed
     * and swallowed, and then nothing is shown.
     */
    private fun sendNotification(bundle: Bundle, notification: GetFirebaseMessageNotificationResponse?, context: Context) {
        // A "notification" field that is missing or does not parse shows nothing.
        notification ?: return
        NotificationUtil.clearNotifications()
        // A random int from the UUID hash serves as notification id, PendingIntent request code
        // and, as text, the channel id, so successive notifications normally get distinct ids and
        // PendingIntents instead of replacing one another.
        val notificationId = UUID.randomUUID().hashCode()
        logger.debug("sendNotification:{}", notificationId)
        val intent = Intent(context, WelcomeActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // Marks the launch as coming from a push notification for the receiving activity.
        intent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true)
        // FLAG_ONE_SHOT lets the PendingIntent fire once; FLAG_IMMUTABLE fixes its extras, and
        // from Android 12 (S) every PendingIntent must state its mutability.
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        // Each notification gets its own channel named by its id; for example, id -123456 gives
        // channel "-123456". On Android O and up the channel is created below before posting.
        val channelId = notificationId.toString()

        // Only the exact sound name "talent_call_ringtone.mp3" selects the bundled ringtone; any
        // other value, null included, uses the default notification sound.
        val sound: Uri? = if ("talent_call_ringtone.mp3" == notification.sound) {
            ResourceUtil.getRawResourceUri(R.raw.talent_call_ringtone)
        } else {
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        }
        try {
            // With no image URL the bundled ic_notification drawable is the large icon. Otherwise
            // the image is downloaded over a blocking connection on the calling thread, and use
            // closes the stream even if decoding throws.
            val bitmap: Bitmap = if (TextUtils.isEmpty(notification.image)) {
                NBSBitmapFactoryInstrumentation.decodeResource(
                    CCApplication.getInstance().resources,
                    R.drawable.ic_notification)
            } else {
                val iconUrl = URL(notification.image)
                val connection = NBSInstrumentation.openConnection(iconUrl.openConnection())
                val input = connection.inputStream
                input.use { NBSBitmapFactoryInstrumentation.decodeStream(it) }
            }
            val builder = NotificationCompat.Builder(context, channelId)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_status_chacha)
                .setContentTitle(notification.title)
                .setContentText(notification.content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setSound(sound)
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // From Android O the sound comes from the channel, not from the builder's setSound, so
            // it is set on the channel here. The channel is registered before builder.setChannelId
            // so the notification has a channel to post to.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(channelId, "notification", importance)
                mChannel.description = ""
                mChannel.enableLights(true)
                mChannel.enableVibration(true)

                mChannel.setSound(sound, audioAttributes)
                // Create the channel with the notification manager
                notificationManager.createNotificationChannel(mChannel)
                builder.setChannelId(channelId)
            }
            postNotification(notificationId, builder.build(), notificationManager, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a notification from plain "title", "body" and "image" entries of the bundle; it is
     * used when the "notification" entry does not parse. Title and body must both be non-empty or
     * nothing is shown. The tap intent carries ACTION_VIEW and the whole bundle, but not the
     * NOTIFICATION_LAUNCH_TO_WELCOME extra.
     */
    private fun sendFacebookNotification(bundle: Bundle, context: Context) {
        logger.debug("sendNotificationFromFacebook")
        try {
            NotificationUtil.clearNotifications()
            val notificationId = UUID.randomUUID().hashCode()
            val title = bundle.getString("title")
            val body = bundle.getString("body")
            val image = bundle.getString("image")
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(body)) {
                return
            }

            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtras(bundle)
            intent.action = Intent.ACTION_VIEW
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            } else {
                PendingIntent.getActivity(
                    context,
                    notificationId,
                    intent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
            }

            val channelId = notificationId.toString()
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Falls back to the launcher icon when no image URL is given; a URL is fetched the
            // same way as in sendNotification.
            val bitmap = if (TextUtils.isEmpty(image)) {
                NBSBitmapFactoryInstrumentation.decodeResource(
                    CCApplication.getInstance().resources,
                    R.mipmap.ic_launcher)
            } else {
                val iconUrl = URL(image)
                val connection = NBSInstrumentation.openConnection(iconUrl.openConnection())
                val input = connection.inputStream
                input.use { NBSBitmapFactoryInstrumentation.decodeStream(it) }
            }
            val builder = NotificationCompat.Builder(context, channelId)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_status_chacha)
                .setContentTitle(title)
                .setContentText(body)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // The channel here is created with default settings and no sound of its own, so on
            // Android O and up the channel's default sound applies instead of defaultSoundUri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(channelId, "notification", importance)
                notificationManager.createNotificationChannel(mChannel)
                builder.setChannelId(channelId)
            }
            postNotification(notificationId, builder.build(), notificationManager, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Common last step for every notification built in this object; a null notification or manager
     * is logged and dropped.
     */
    private fun postNotification(
        notificationId: Int,
        notification: Notification?,
        notificationManager: NotificationManager?,
        context: Context
    ) {
        if (notification == null || notificationManager == null) {
            logger.debug("send notify notification or manager is null")
            return
        }

        logger.debug("sendNotify :{}", notificationId)
        // From API 33 the notification is posted only while notifications are enabled. Otherwise
        // NotificationUtil.isNotificationEnabled is called and nothing is posted. Earlier versions
        // always post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (notificationManager.areNotificationsEnabled()) {
                notificationManager.notify(notificationId, notification)
            } else {
                NotificationUtil.isNotificationEnabled(context)
            }
        } else {
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Reports a NOTIFY_RECEIVE analytics event with the raw "data" JSON as content and the message
     * type. The "source" parameter comes from the parsed NotificationSource, or is "other" when
     * that object or its source is missing or empty.
     */
    private fun reportNotifyReceive(jsonData: String, type: String?) {
        if (TextUtils.isEmpty(jsonData)) return

        val isValidityJson: Boolean = GsonConverter.isValidJson(jsonData)
        val isContainJSONArray: Boolean = GsonConverter.containsJsonArray(jsonData)
        // Checks by text whether the first "source" value is an array. For {"source":["a"]} the
        // piece after "source" is ":["a"]}", whose character at index 2 is "[", so the flag is
        // set. The check depends on that exact spacing; with a space after the colon, index 2
        // holds the space.
        val split = jsonData.split("source".toRegex())
        val split2: Array<String> = split.dropLastWhile { it.isEmpty() }.toTypedArray()
        var isSourceContainJSONArray = false
        // Requires a piece after the first "source" longer than 3 characters so that substring(2,
        // 3) stays in range.
        if (split2.size > 1 && split2[1].length > 3) {
            val substring = split2[1].substring(2, 3)
            isSourceContainJSONArray = "[" == substring
        }

        logger.debug(
            "onCreate jsonData = {}, isValidityJson = {}, isContainJSONArray = {}, isSourceContainJSONArray = {}",
            jsonData, isValidityJson, isContainJSONArray, isSourceContainJSONArray)
        // Only plain JSON objects whose "source" value is not an array are reported
        if (!isValidityJson || isContainJSONArray || isSourceContainJSONArray) return

        val pojo: NotificationSource? = GsonConverter.fromJson(jsonData, NotificationSource::class.java)
        logger.debug("onCreate NotificationSource={}", pojo)
        if (pojo == null || TextUtils.isEmpty(pojo.source)) {
            DwhAnalyticUtil.getInstance().logEventWith3Params(
                "NOTIFY_RECEIVE",
                "source",
                "other",
                "type",
                type,
                "content",
                jsonData)
        } else {
            DwhAnalyticUtil.getInstance().logEventWith3Params(
                "NOTIFY_RECEIVE",
                "source",
                pojo.source,
                "type",
                type,
                "content",
                jsonData)
        }
    }

    /**
     * Completes the Firebase path of uploadPushToken; a failed task sends nothing and logs
     * nothing.
     */
    private fun onPushTokenTaskComplete(task: Task<String>) {
        if (task.isSuccessful) {
            // Get new FCM registration token
            val token = task.result
            sendPushTokenToServer(token)
        }
    }

    /**
     * Entry point for a received push message map; a null map is ignored.
     */
    fun dispatchPushMessageMap(data: Map<String, String>?, context: Context) {
        data?:return
        logger.debug("receive message:{}", data)
        val bundle = EventParamUtil.toBundle(data)
        logger.debug("handleIntent bundle={}", bundle)
        // The user lookup first sets the analytics user (null when the fetch fails or a login is
        // needed) and only then reports, so every report carries whatever user could be resolved.
        if (!CCApplication.getInstance().hasStartedActivities() && bundle.getString("data") != null) {
            // In the background, a message without a "data" key is not reported, but is still
            // handled below.
            val dataJson = bundle.getString("data")!!
            CurrentUserHelper.getInstance().get(object : GetCurrentUser {
                override fun onError() {
                    DwhAnalyticHelp.getInstance().createDwhUser(null, false)
                    reportNotifyReceive(dataJson, bundle.getString("type"))
                }

                override fun onFetched(oldUser: OldUser) {
                    DwhAnalyticHelp.getInstance().createDwhUser(oldUser, false)
                    reportNotifyReceive(dataJson, bundle.getString("type"))
                }

                override fun onNeedLogin() {
                    DwhAnalyticHelp.getInstance().createDwhUser(null, false)
                    reportNotifyReceive(dataJson, bundle.getString("type"))
                }
            })
        }

        // Messages without a "type" are shown only while no activity has started. A parsable
        // "notification" entry goes to sendNotification; otherwise sendFacebookNotification reads
        // title and body straight from the bundle.
        if (TextUtils.isEmpty(bundle.getString("type"))) {
            logger.debug("handleIntent no type ")
            if (!CCApplication.getInstance().hasStartedActivities()) {
                val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse::class.java)

                if (null== notificationResponse) {
                    sendFacebookNotification(bundle, context)
                } else {
                    sendNotification(bundle, notificationResponse, context)
                }
            }
            return
        }
        // The type is parsed and written back normalized: "0107" becomes 107 and the bundle then
        // holds "107", so the notification's intent extras carry that form. Types not listed below
        // do nothing more.
        val type = bundle.getString("type")!!.toInt()
        bundle.putString("type", type.toString())
        logger.debug("handleIntent  type={}", type)
        when (type) {
            // Refreshes the current user, then posts UserInfoChangedMessageEvent once the user is
            // fetched; the other callbacks keep SimpleCallback's behaviour.
            118 -> {
                CurrentUserHelper.getInstance().refresh()
                CurrentUserHelper.getInstance().get(object:GetCurrentUser.SimpleCallback(){
                    override fun onFetched(oldUser: OldUser) {
                        EventBus.getDefault().post(UserInfoChangedMessageEvent())
                    }
                })
            }

            // With activities started, the call goes straight to VideoAnswerHelper. Otherwise a
            // notification is shown only when shouldHandleVideoCall accepts the response.
            10 -> {
                val response = GsonConverter.fromJson(bundle.getString("data"),
                    GetVideoCallResponse::class.java)

                if (CCApplication.getInstance().hasStartedActivities()) {
                    VideoAnswerHelper.getInstance().dispatchVideoCall(response, true)
                } else if (VideoAnswerHelper.getInstance().shouldHandleVideoCall(response)) {
                    val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                        GetFirebaseMessageNotificationResponse::class.java)
                    sendNotification(bundle, notificationResponse, context)
                }
            }

            // A "data" entry that does not parse ends handling here. Without started activities,
            // the payload's notificationId is marked handled before the notification is shown.
            123 -> {
                val response = GsonConverter.fromJson(bundle.getString("data"),
                    BehalfAnchorPcResponse::class.java)?:return
                if (CCApplication.getInstance().hasStartedActivities()) {
                    VideoAnswerHelper.getInstance().dispatchMatchUser(response)
                } else {
                    VideoAnswerHelper.getInstance().markNotificationHandled(response.notificationId)
                    val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                        GetFirebaseMessageNotificationResponse::class.java)
                    sendNotification(bundle, notificationResponse, context)
                }
            }

            // With activities started, the decoded "data" goes to dispatchPcOnlinePush; otherwise
            // only the notification is shown.
            107 -> {
                if(CCApplication.getInstance().hasStartedActivities()){
                    val response = GsonConverter.fromJson(bundle.getString("data"),
                        PcGirlOnlineNotificationResponse::class.java)
                    VideoAnswerHelper.getInstance().dispatchPcOnlinePush(response)
                }else{
                    val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                        GetFirebaseMessageNotificationResponse::class.java)
                    sendNotification(bundle, notificationResponse, context)
                }
            }

            // A notification is shown only while no activity has started and the "notification"
            // entry parses; with activities started nothing happens.
            1 -> if (!CCApplication.getInstance().hasStartedActivities()) {
                val response = GsonConverter.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse::class.java)?:return
                sendNotification(bundle, response, context)
            }

            // These three types act only while no activity has started, and then only show the
            // notification.
            11, 30, 31 -> if (!CCApplication.getInstance().hasStartedActivities()) {
                val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse::class.java)
                sendNotification(bundle, notificationResponse, context)
            }

            // The backpack is refreshed in either state, with a null ticket type when "data" does
            // not parse; the notification is shown first only while no activity has started.
            109 -> {
                val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                    GetFirebaseMessageNotificationResponse::class.java)

                if (!CCApplication.getInstance().hasStartedActivities()) {
                    sendNotification(bundle, notificationResponse, context)
                }
                val pushInfo = GsonConverter.fromJson(bundle.getString("data"),
                    BackpackTicketPushInfo::class.java)
                BackpackDataHelper.refresh(pushInfo?.ticketType)
            }

            // After the optional notification, account info is fetched with "special_effects"; on
            // success its specialEvent is stored and HalloweenPushEvent is posted, and errors are
            // ignored. AllProductsHelper is invalidated at once, without waiting for that fetch.
            114 -> {
                if (!CCApplication.getInstance().hasStartedActivities()) {
                    val notificationResponse = GsonConverter.fromJson(bundle.getString("notification"),
                        GetFirebaseMessageNotificationResponse::class.java)
                    sendNotification(bundle, notificationResponse, context)
                }
                AccountInfoHelper.getInstance().fetchAccountInfo(object : BaseGetObjectCallback<GetAccountInfoResponse?> {
                    override fun onFetched(response: GetAccountInfoResponse?) {
                        response?:return
                        val specialEvent = response.specialEvent
                        AccountInfoHelper.getInstance().setSpecialEvent(specialEvent)
                        EventBus.getDefault().post(HalloweenPushEvent())
                    }

                    override fun onError(reason: String) {}
                }, "special_effects")
                AllProductsHelper.getInstance().invalidate()
            }
        }
    }

    /**
     * Gives other classes this object's logger.
     */
    fun getLogger5():Logger{
        return  logger
    }

    /**
     * Posts a fixed local notification built from bundled icon and string resources. Tapping it
     * opens WelcomeActivity with type "1001" and NOTIFICATION_LAUNCH_TO_WELCOME. It follows the
     * steps of sendNotification but sets no sound, so on Android O and up the channel's default
     * sound applies.
     */
    fun sendTestNotification(){
        NotificationUtil.clearNotifications()
        val bundle = Bundle()
        bundle.putString("type", "1001")
        val notificationId = UUID.randomUUID().hashCode()
        logger.debug("sendNotification:{}", notificationId)
        val context = CCApplication.getInstance().applicationContext
        val intent = Intent(context, WelcomeActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("NOTIFICATION_LAUNCH_TO_WELCOME", true)
        val pendingIntent: PendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getActivity(
                context,
                notificationId,
                intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        }

        val channelId = notificationId.toString()
        try {
            val bitmap = NBSBitmapFactoryInstrumentation.decodeResource(
                CCApplication.getInstance().resources,
                R.drawable.ic_earn)
            val builder = NotificationCompat.Builder(context, channelId)
                .setLargeIcon(bitmap)
                .setSmallIcon(R.drawable.ic_status_chacha)
                .setContentTitle(ResourceUtil.getString(R.string.earn_resources_10_min_title))
                .setContentText(ResourceUtil.getString(R.string.earn_resources_10_min_desc))
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
            val notificationManager = CCApplication.getInstance().applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                val mChannel = NotificationChannel(channelId, "notification", importance)
                mChannel.description = ""
                mChannel.enableLights(true)
                mChannel.enableVibration(true)
                // Create the channel with the notification manager
                notificationManager.createNotificationChannel(mChannel)
                builder.setChannelId(channelId)
            }
            val notification = builder.build()
            postNotification(notificationId, notification, notificationManager, context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A non-empty token is sent to the server together with the current user's token, and the
     * response is ignored. It is also recorded as the "fcm_registration_token" header in
     * RangersAppLogUtil. A null or empty token is only logged.
     */
    fun sendPushTokenToServer(pushToken: String?) {
        logger.error("sendPushTokenToServer:{}", pushToken)
        if (!TextUtils.isEmpty(pushToken)) {
            val request = UpdateFirebasePushTokenRequest()
            request.token = CurrentUserHelper.getInstance().getCurrentUserToken()
            request.setPushToken(pushToken)
            ApiEndpointClient.getApiService().setPushKitToken(request)
                .enqueue(ApiEndpointClient.IgnoreResponseCallback())
            RangersAppLogUtil.getInstance().setHeader("fcm_registration_token", pushToken)
        }
    }

    /**
     * Uploads only for a logged-in user.
     */
    fun uploadPushToken() {
        if (!CurrentUserHelper.getInstance().isLogin()) {
            return
        }

        try {
            // Use the bundled token helper when present, otherwise fall back to FCM
            val obj = Class.forName("com.quasaza.chacha.app.modules.hms.push.PushTokenHelper").newInstance()
            val pushTokenHelper = obj as PushTokenImpl
            pushTokenHelper.requestPushToken(object : BaseGetObjectCallback<String?> {
                override fun onFetched(t: String?) {
                    sendPushTokenToServer(t)
                }

                override fun onError(reason: String?) {
                    logger.error("getPushToken error:{}", reason)
                }
            })
        } catch (e: java.lang.Exception) {
            logger.error("uploadPushToken:{}", e.toString())
            // The FCM token task completes asynchronously, and onPushTokenTaskComplete forwards
            // only a successful result.
            val instance = FirebaseMessaging.getInstance()
            instance.token.addOnCompleteListener { task: Task<String> ->
                onPushTokenTaskComplete(
                    task)
            }
        }
    }
}
