package com.quasaza.chacha.app.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quasaza.chacha.app.CCApplication;

/**
 * Local notifications of the app: whether the user allows them, a simple text notice that opens
 * the app, clearing them, and the way to the system setting.
 */
public final class NotificationUtil {

    private static final String CHANNEL_ID = "app_notice";
    private static final int REQUEST_CODE_NOTIFICATION = 1001;

    private NotificationUtil() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    /**
     * Posts a notice with the app's name as title and the text as body; tapping it opens the app
     * where the user left it. Nothing is posted while notifications are off.
     */
    public static void showNotification(Context context, String content) {
        if (context == null || !areNotificationsEnabled(context)) {
            return;
        }
        Context app = context.getApplicationContext();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    app.getApplicationInfo().loadLabel(app.getPackageManager()), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        PendingIntent pendingIntent = launch == null ? null : PendingIntent.getActivity(app, 0, launch,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(app, CHANNEL_ID)
                .setSmallIcon(app.getApplicationInfo().icon)
                .setContentTitle(app.getApplicationInfo().loadLabel(app.getPackageManager()))
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        manager.notify(content == null ? 0 : content.hashCode(), builder.build());
    }

    /** Removes every notification the app has posted. */
    public static void clearNotifications() {
        Context context = CCApplication.getAppContext();
        if (context != null) {
            NotificationManagerCompat.from(context).cancelAll();
        }
    }

    public static void cancelAll() {
        clearNotifications();
    }

    /** Opens the system page of the app's notification settings. */
    public static void openNotificationSettings(Context context) {
        if (context == null) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Asks for the notification permission where the system has one (Android 13 and later);
     * before that notifications are switched on in the settings page.
     */
    public static void requestNotificationPermission(Activity activity) {
        if (activity == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                    REQUEST_CODE_NOTIFICATION);
        } else {
            openNotificationSettings(activity);
        }
    }
}
