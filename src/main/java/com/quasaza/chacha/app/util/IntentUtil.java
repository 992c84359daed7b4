package com.quasaza.chacha.app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldUser;

import java.io.File;

/**
 * Navigation and sharing as the older screens (invite, store, register) name it. Most entries are
 * the {@link ActivityUtil} method of the same purpose; the rest are small intents of their own.
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    public static boolean isActivityFinishing(Activity activity) {
        return ActivityUtil.isActivityFinishing(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return ActivityUtil.isActivityFinished(activity);
    }

    public static void startActivity(Activity activity, Class cls) {
        ActivityUtil.startActivity(activity, cls);
    }

    public static void openActivity(Activity activity, Class cls) {
        ActivityUtil.startActivity(activity, cls);
    }

    public static void startMainActivity(Activity activity) {
        ActivityUtil.startMainActivity(activity);
    }

    /** Back to the app's entry screen, which routes to login or the main screen. */
    public static void startEntryActivity(Activity activity) {
        ActivityUtil.startWelcomeDefault();
    }

    public static void openHome() {
        ActivityUtil.startWelcomeDefault();
    }

    /**
     * A closing store that was the last screen of its task (opened from outside the app) leaves
     * the user on the main screen instead of outside the app.
     */
    public static void onStoreClosed(Activity activity) {
        if (activity != null && activity.isTaskRoot()) {
            ActivityUtil.startMainActivity(activity);
        }
    }

    public static void backToHome(Activity activity) {
        onStoreClosed(activity);
    }

    public static void backToMain(Activity activity) {
        onStoreClosed(activity);
    }

    public static void openStore(Context context, String entrance) {
        if (context instanceof Activity) {
            ActivityUtil.openStore((Activity) context, entrance);
        }
    }

    public static void openVipStore(Context context, String sourceType) {
        ActivityUtil.openVipStore(context, sourceType);
    }

    public static void openConversation(Context context, CombinedConversationWrapper wrapper) {
        ActivityUtil.openConversation(context, wrapper);
    }

    public static void startConversation(Activity activity, CombinedConversationWrapper wrapper) {
        ActivityUtil.openConversation(activity, wrapper);
    }

    /** The camera app writes the photo into the file; the result arrives with request code 106. */
    public static void takePhoto(Activity activity, File file) {
        ActivityUtil.startCameraActivity(activity, file);
    }

    public static void cropImage(Activity activity, Uri inputUri, Uri outputUri) {
        ActivityUtil.startCropActivity(activity, inputUri, outputUri);
    }

    public static void openAppSettings(Activity activity) {
        ActivityUtil.openAppSettings(activity);
    }

    public static void openPermissionSettings(Activity activity) {
        ActivityUtil.startAppDetailsSettings(activity);
    }

    public static void openAppSettingsFromFragment(Fragment fragment) {
        if (fragment != null && fragment.getActivity() != null) {
            ActivityUtil.startAppDetailsSettings(fragment.getActivity());
        }
    }

    /** The app's page in the store app, or in the browser when no store app is installed. */
    public static void openStoreReview(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    public static void openInstagram(Context context, String instagramId) {
        if (context instanceof Activity) {
            ActivityUtil.openInstagram((Activity) context, instagramId);
        }
    }

    public static void openSnapchat(Activity activity) {
        ActivityUtil.openSnapchat(activity);
    }

    public static void shareToMessenger(Activity activity, String text) {
        ActivityUtil.shareToMessenger(activity, text);
    }

    public static void openMessenger(Activity activity, String text) {
        ActivityUtil.shareToMessenger(activity, text);
    }

    public static void shareToWhatsApp(Activity activity, String text) {
        ActivityUtil.shareToWhatsApp(activity, text);
    }

    public static void shareToMoreApps(Activity activity, String text) {
        ActivityUtil.shareToMoreApps(activity, text);
    }

    /** Shares the user's invite link through the system share sheet. */
    public static void shareInviteLink(Activity activity, OldUser user, String link, boolean chooser) {
        ActivityUtil.shareToMoreApps(activity, link);
    }

    /** Runs the task on the main thread (it may create handlers there). */
    public static void execute(Runnable task) {
        ThreadExecutor.runOnUiThread(task);
    }
}
