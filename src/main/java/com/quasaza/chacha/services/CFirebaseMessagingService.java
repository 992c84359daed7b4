/*
 * Handles incoming Firebase messages by reading the string field "type" from the data payload.
 * Type 1 shows a system notification that opens MainActivity. Type 10 decodes a FriendUsersBean
 * from the "data" field as JSON and turns it into an incoming call. The call goes to the running
 * UI as a CallMeEvent on the default EventBus, unless DiscoverFragment.matchState equals 1; then
 * an activity is launched directly, chosen by whether CCApplication.instance is null. Other type
 * values are ignored.
 */
package com.quasaza.chacha.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.activity.MainActivity;
import com.quasaza.chacha.activity.VideoChatActivity;
import com.quasaza.chacha.activity.WelcomeActivity;
import com.quasaza.chacha.data.event.CallMeEvent;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.fragments.DiscoverFragment;
import com.quasaza.chacha.utils.LogUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = CFirebaseMessagingService.class.getSimpleName();


    private void showNotification(RemoteMessage.Notification remoteNotification) {
        // Nothing is posted while MainActivity.isRunning is true, or when the message had no
        // notification payload, so a type 1 message carrying only data shows nothing.
        if (!MainActivity.isRunning && null != remoteNotification) {//表示前台界面不是MainActivity

            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.goToChatKey, true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setSmallIcon(R.mipmap.chacha_icon)
                    .setContentTitle(remoteNotification.getTitle())
                    .setContentText(remoteNotification.getBody())
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The notification id is always 0, so a new notification replaces an earlier one still
            // shown instead of stacking beside it.
            notificationManager.notify(0, notificationBuilder.build());
        }


    }

    /**
     * @param message 就是真正接收到的firebase message
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {

        RemoteMessage.Notification notification = message.getNotification();
        LogUtil.log(TAG, "RemoteMessage:" + message.toString());

        Map<String, String> data = message.getData();
        if (null != data) {

            LogUtil.log(TAG, "RemoteMessage:data:" + data.toString());

            //1：普通推送消息，10：聊天请求
            String type = data.get("type");

            if (null != type && type.length() > 0) {

                // type must be a decimal integer string; any other text makes Integer.parseInt
                // throw NumberFormatException out of this method.
                switch (Integer.parseInt(type)) {
                    case 1:

                        showNotification(notification);
                        break;

                    case 10: {

                        String dataString = data.get("data");

                        // An absent or empty "data" field drops the call request without posting
                        // an event or starting an activity.
                        if (null != dataString && dataString.length() > 0) {

                            Gson gson = new Gson();
                            FriendUsersBean dataBean = gson.fromJson(dataString, FriendUsersBean.class);


                            // For any matchState other than 1 the EventBus subscriber handles the
                            // call and no activity is started here.
                            if (DiscoverFragment.matchState != 1) {

                                CallMeEvent event = new CallMeEvent();
                                event.user = dataBean;
                                EventBus.getDefault().post(event);

                            } else {

                                // Both branches pass the decoded user as "call_me_user" with
                                // call_state 2; only the WelcomeActivity path adds lanuch_model 1.
                                if (null == CCApplication.instance) {//若当前app为退出状态
                                    Intent intent = new Intent(getApplication(), WelcomeActivity.class);
                                    intent.putExtra("lanuch_model", 1);
                                    intent.putExtra("call_me_user", dataBean);
                                    intent.putExtra("call_state", 2);
                                    // FLAG_ACTIVITY_NEW_TASK is required because startActivity is
                                    // called from a Service context, not from an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);

                                } else {//若app在后台

                                    Intent intent = new Intent(getApplication(), VideoChatActivity.class);
                                    intent.putExtra("call_me_user", dataBean);
                                    intent.putExtra("call_state", 2);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
    }
}
