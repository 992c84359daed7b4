/*
 * Starts the app's screens from static helpers. Each helper builds an Intent with the extras its
 * target screen reads, usually checks the calling Activity through isActivityUnavailable, starts
 * the screen and often sets a transition. Store entries fetch the app config first and then pick
 * either the native store or the festival web page. The VCP store and parameterised web pages wait
 * for the current user, and handleLink maps link strings onto main-screen tabs and other screens.
 * The only shared state is the timestamp that isCallIntervalPassed reads and writes, which is
 * checked on each start of VideoCallActivity. Many later methods are alternate names that forward
 * to one launcher above them.
 */
package com.quasaza.chacha.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.dailyrewards.DailyRewardsActivity;
import com.quasaza.chacha.app.mvp.discover.DashboardHelpActivity;
import com.quasaza.chacha.app.mvp.helpcenter.HelpCenterActivity;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStoreActivity;
import com.quasaza.chacha.app.mvp.likemecoinstore.LikeMeStoreActivity;
import com.quasaza.chacha.app.mvp.nearby.NearbyActivity;
import com.quasaza.chacha.app.mvp.spotlight.store.SpotlightStoreActivity;
import com.quasaza.chacha.app.mvp.supmsgstore.SupMsgStoreActivity;
import com.quasaza.chacha.app.mvp.vipstore.VIPStoreActivity;
import com.quasaza.chacha.app.mvp.voiceanswer.VoiceAnswerActivity;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.MediaLink;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.modules.ads.MaxInterstitialAdActivity;
import com.quasaza.chacha.app.modules.ads.RewardedAdsActivity;
import com.quasaza.chacha.app.modules.backpack.data.CallCouponTicket;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.backpack.ui.BackpackActivity;
import com.quasaza.chacha.app.mvp.about.AboutInfoActivity;
import com.quasaza.chacha.app.mvp.account.ResumeAccountActivity;
import com.quasaza.chacha.app.mvp.banappeal.AgeBanNoticeDialog;
import com.quasaza.chacha.app.mvp.banappeal.DeviceBanNoticeDialog;
import com.quasaza.chacha.app.mvp.chatmessage.ChatMessageActivity;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.editprofile.EditProfileActivity;
import com.quasaza.chacha.app.mvp.giftwall.GiftWallActivity;
import com.quasaza.chacha.app.mvp.hollaplus.HollaPlusStoreActivity;
import com.quasaza.chacha.app.mvp.limittimestore.OneLifeLimitTimeProductActivity;
import com.quasaza.chacha.app.mvp.login.LoginActivity;
import com.quasaza.chacha.app.mvp.lucky.LuckyWheelActivity;
import com.quasaza.chacha.app.mvp.mission.MissionRewardActivity;
import com.quasaza.chacha.app.mvp.myperviewcard.MyPreviewCardActivity;
import com.quasaza.chacha.app.mvp.photoselector.PhotoSelectorActivity;
import com.quasaza.chacha.app.mvp.photoselector.PhotoSingleSelectorActivity;
import com.quasaza.chacha.app.mvp.profilequestion.ProfileQuestionActivity;
import com.quasaza.chacha.app.mvp.profiletag.ProfileTagActivity;
import com.quasaza.chacha.app.mvp.recent.RecentActivity;
import com.quasaza.chacha.app.mvp.redeem.RedeemInfoActivity;
import com.quasaza.chacha.app.mvp.register.InvalidDeviceAgeActivity;
import com.quasaza.chacha.app.mvp.setting.LanguageProfileActivity;
import com.quasaza.chacha.app.mvp.setting.SettingAccountActivity;
import com.quasaza.chacha.app.mvp.setting.SettingActivity;
import com.quasaza.chacha.app.mvp.setting.SettingTextMatchActivity;
import com.quasaza.chacha.app.mvp.setting.SignProfileActivity;
import com.quasaza.chacha.app.mvp.settingnotifications.SettingNotificationsActivity;
import com.quasaza.chacha.app.mvp.store.StoreTip;
import com.quasaza.chacha.app.mvp.store.ui.QuickRechargeActivity;
import com.quasaza.chacha.app.mvp.store.ui.StoreActivity;
import com.quasaza.chacha.app.mvp.vcpstore.newvcp.NewVCPStoreActivity;
import com.quasaza.chacha.app.mvp.verify.GenderVerifyActivity;
import com.quasaza.chacha.app.mvp.videoanswer.VideoAnswerActivity;
import com.quasaza.chacha.app.mvp.videocall.VideoCallActivity;
import com.quasaza.chacha.app.mvp.webview.WebLauncher;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.mvp.welcome.WelcomeActivity;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ActivityUtil {
    private static final Logger logger = LoggerFactory.getLogger("ActivityUtil");

    /**
     * Time of the last VideoCallActivity start that isCallIntervalPassed accepted, in whatever
     * unit TimeUtil.getCurrentTimeMillis returns. It is static, so one value covers every caller
     * and screen for the life of the process. Because it starts at 0, the first check passes
     * whenever the clock reads 2000 or more.
     */
    private static long lastCallTimeMillis = 0L;

    public static void startLanguageProfileActivity(Activity activity, String source) {
        // The caller's tag goes under the "source" extra, and no result is expected back.
        Intent intent = new Intent(activity, LanguageProfileActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
        // overridePendingTransition only affects the launch just made, so it has to follow
        // startActivity. This resource pair is the one most plain screen launches here use.
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startProfileQuestionActivity(Activity activity, ProfileQuestion profileQuestion) {
        Intent intent = new Intent(activity, ProfileQuestionActivity.class);
        // The question goes as a JSON string under CURRENT_QUESTION, not as a Parcelable. The
        // screen receives a copy, and later changes to the caller's object do not reach it.
        intent.putExtra("CURRENT_QUESTION", GsonConverter.toJson(profileQuestion));
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startSignProfileActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SignProfileActivity.class));
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startRecentActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, RecentActivity.class);
        // Unlike the neighbouring launchers, the caller's origin goes under the "type" key.
        intent.putExtra("type", from);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startRedeemInfoActivity(Activity activity, String source) {
        // A null, finishing or destroyed activity returns here without a message. A late call, for
        // example from an async callback, therefore cannot start a screen over one that is
        // closing.
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, RedeemInfoActivity.class);
        intent.putExtra(RedeemInfoActivity.SOURCE_KEY, source);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startResumeAccountActivity(Activity activity, long userId) {
        Intent intent = new Intent(activity, ResumeAccountActivity.class);
        // The long travels under "DATA". openAccountDeletionPage further down routes a deletion
        // time through this same slot.
        intent.putExtra("DATA", userId);
        activity.startActivity(intent);
    }

    public static void startRewardedAdsActivity(Activity activity, String source, String showScene) {
        // A null or empty source means nothing starts and nothing is reported. showScene is not
        // checked and may arrive as null.
        if (isActivityUnavailable(activity) || TextUtils.isEmpty(source)) {
            return;
        }
        Intent intent = new Intent(activity, RewardedAdsActivity.class);
        // The key mapping is crossed: the source argument is stored under "from" and showScene
        // under "source".
        intent.putExtra("from", source);
        intent.putExtra("source", showScene);
        activity.startActivity(intent);
        // The ad screen uses the same enter/exit pair as the dialog-style launches such as the
        // call and super-message screens.
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startSettingAccountActivity(Context context) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity. The platform
        // refuses to start an activity from a non-Activity context without that flag. The same
        // holds for the other settings and about launchers just below.
        Intent intent = new Intent(context, SettingAccountActivity.class);
        context.startActivity(intent);
    }

    @SafeVarargs
    public static void launchWeb(String url, @javax.annotation.Nullable Pair<String, String>... params) {
        // A null style lets launchWebWithParam choose Normal or Trans from the link's own
        // actdialog parameter. The page opens on whichever activity is current once the user fetch
        // returns.
        launchWebWithParam(url, null, params);
    }

    public static void startSettingNotificationsActivity(Context context) {
        Intent intent = new Intent(context, SettingNotificationsActivity.class);
        context.startActivity(intent);
    }

    public static void exitForLowVersion() {
        ToastUtils.showToast("Your app version is too low, update it.");
        // The process ends right after the toast is requested, so no code after this call runs.
        System.exit(0);
    }

    public static void startSettingTextMatchActivity(Context context) {
        Intent intent = new Intent(context, SettingTextMatchActivity.class);
        context.startActivity(intent);
    }

    public static void startAboutInfoActivity(Context context) {
        Intent intent = new Intent(context, AboutInfoActivity.class);
        context.startActivity(intent);
    }

    public static void startSettingActivity(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }

    public static void launchActivity(Activity activity, Class cls) {
        // This is the generic launch, with no extras, no result code and no transition; many
        // aliases further down end here. A closing or null activity makes it a no-op.
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    public static void openSnapchat(Activity activity) {
        Uri uri = Uri.parse("snapchat://");
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricted to one installed app's package. If no activity in that package accepts the
        // scheme, startActivity throws ActivityNotFoundException, which the catch turns into a
        // long toast.
        launchIntent.setPackage("com.snapchat.android");
        try {
            activity.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            // The toast uses the application context so it does not depend on the activity's
            // state.
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(2132019411), Toast.LENGTH_LONG).show();
        }
    }

    public static void startQuickRechargeForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        // Forwards an empty storeEnter. On the native path this means QuickRechargeActivity opens
        // with showStore true.
        startQuickRechargeForPurchase(activity, channel, current, fee, sourceTag, storeTip, "");
    }

    public static void startStoreActivityForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, StoreTip storeTip, boolean showStore) {
        // The native-or-web choice depends on the app config, which is fetched through a callback.
        // Everything else happens inside that callback, so this method returns before any screen
        // starts.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                // Checked again inside the callback because the activity may have closed while the
                // config was loading.
                if (isActivityUnavailable(activity)) return;
                // When isNativeFestival is true, the native StoreActivity opens with the enum's
                // name() as its channel. Otherwise the config's festival link opens in the web
                // view with the enum's getTag() as store_enter. The two paths therefore name the
                // entry point with different strings.
                if (info.isNativeFestival()) {
                    ActivityUtil.startStoreActivity(activity, channel.name(), storeTip, showStore);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel.getTag());
                    map.put("source", "common");
                    // The festival link is used twice, once to create the launcher and once as the
                    // base URL that buildUrl extends with store_enter and source=common.
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    // Empty title, so the web view gets no TITLE_TEXT and opens in the Normal
                    // style.
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                // A failed config fetch is only logged: no store opens and the user gets no
                // message.
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    /**
     * Same config-driven split as the store launcher, but the native side is QuickRechargeActivity
     * carrying current, fee, sourceTag, storeTip and storeEnter. The web side sends only
     * store_enter=tag and source=common.
     */
    public static void startQuickRechargeForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip, String storeEnter) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    // showStore is fixed at true on this path, so only the Fragment overload can
                    // pass false.
                    ActivityUtil.startQuickRechargeActivity(activity, channel.name(), current, fee, sourceTag, storeTip, storeEnter, true);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel.getTag());
                    map.put("source", "common");
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    public static void startStoreActivityForPurchase(Fragment fragment, @NonNull AppConstant.EnterSource channel, StoreTip storeTip, boolean showStore) {
        // The activity is captured now for use in the callback. A fragment that is not attached
        // has no activity and returns before any fetch.
        if (fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        // Captured once so the callback can still apply the transition or open the web page after
        // the fragment detaches.
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                // The activity may have closed during the fetch, so it is checked again here.
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    // fragment.startActivityForResult throws IllegalStateException when the
                    // fragment is not attached, so a detached fragment stops here. The activity
                    // check above does not cover that case.
                    if (!fragment.isAdded()) return;
                    // Only the component class matters for the intent. Because the fragment starts
                    // it, result code 111 is delivered to the fragment's onActivityResult, not the
                    // activity's.
                    Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("STORE_CHANNEL", channel.name());
                    bundle.putSerializable("STORE_TIP", storeTip);
                    intent.putExtras(bundle);
                    fragment.startActivityForResult(intent, 111);
                    // Fragment has no overridePendingTransition of its own, so the transition is
                    // set on the captured host activity. The exit resource here is not the one
                    // startStoreActivity uses.
                    activity.overridePendingTransition(2130772024, 2130772027);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel.getTag());
                    map.put("source", "common");
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    // The web path is the same as in the Activity overload, so a
                    // fragment-initiated web store returns no result code.
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    /**
     * The channel is a plain string, used unchanged both as the native entrance and as the web
     * store_enter. The enum overloads instead send name() and getTag().
     */
    public static void startQuickRechargeForPurchaseWithChannel(Activity activity, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    // Six-argument form: storeEnter is empty and showStore is true.
                    ActivityUtil.startQuickRechargeActivity(activity, channel, current, fee, sourceTag, storeTip);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel);
                    map.put("source", "common");
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    // A web store opened from here, like every other web fallback in this file,
                    // returns no result to the caller.
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    public static void startAppDetailsSettings(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // The intent targets the system settings page for this app's own package, built as a
        // package: URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null));
        // The user's return is reported through onActivityResult with code 109.
        activity.startActivityForResult(intent, 109);
    }

    public static void startQuickRechargeForPurchase(Fragment fragment, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip, boolean showStore) {
        // The activity is captured before the fetch. Because startQuickRechargeActivity calls
        // activity.startActivityForResult, the quick-recharge result goes to the host activity,
        // not to this fragment.
        if (fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    // The caller's showStore is passed through, with an empty storeEnter.
                    ActivityUtil.startQuickRechargeActivity(activity, channel.name(), current, fee, sourceTag, storeTip, "", showStore);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel.getTag());
                    map.put("source", "common");
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    public static void shareText(Activity activity, String shareText) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The subject comes from a string resource and the body is the caller's text.
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtil.getString(2132019003));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A system chooser wraps the share, titled with the activity's title, so the user picks
        // the receiving app.
        activity.startActivity(Intent.createChooser(shareIntent, activity.getTitle()));
    }

    public static void startQuickRechargeForPurchaseWithChannel(Fragment fragment, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        // This overload also accepts a null fragment and returns before anything is fetched.
        if (fragment == null || fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    // Six-argument form: empty storeEnter, showStore true, result delivered to the
                    // activity with code 111.
                    ActivityUtil.startQuickRechargeActivity(activity, channel, current, fee, sourceTag, storeTip);
                } else {
                    String baseUrlPathStroes = info.getFestivalLink();
                    HashMap<String, String> map = new HashMap<>(2);
                    map.put("store_enter", channel);
                    map.put("source", "common");
                    String url = WebLauncher.create(baseUrlPathStroes).buildUrl(baseUrlPathStroes, map);
                    logger.debug("startWebviewActivity activity:{}", url);
                    ActivityUtil.startWebViewActivity(activity, url, "");
                }
            }

            @Override
            public void onError(String msg) {
                logger.error("startStoreActivityForPurchase fail: {}", msg);
            }
        });
    }

    public static void startCropActivity(Activity activity, Uri inputUri, Uri outputUri) {
        // Cropping runs only from the callback handed to PermissionUtil.checkUriAsync for the
        // input URI; this method does not start uCrop itself.
        PermissionUtil.checkUriAsync(inputUri, () -> cropImage(activity, inputUri, outputUri));
    }

    public static void startAgeBanNoticeDialog(Activity activity, long unionId) {
        Intent intent = new Intent(activity, AgeBanNoticeDialog.class);
        // The id goes under union_uid, the same key the device-ban notice uses. The notice is
        // started as an activity with no result code.
        intent.putExtra("union_uid", unionId);
        activity.startActivity(intent);
    }

    public static void startCropActivity(Fragment fragment, Uri inputUri, Uri outputUri) {
        // A fragment without a context cannot start uCrop. cropImage checks again because the URI
        // check may call back later.
        if (fragment.getContext() == null) return;
        PermissionUtil.checkUriAsync(inputUri, () -> cropImage(fragment, inputUri, outputUri));
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the external handler open in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including no app for the URL, is only recorded as a non-fatal; the user
            // sees nothing.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startUpgradeActivity(Activity activity) {
        // Tries the config's schema URL first. Only if no app handles it is the same intent reused
        // with the config's default URL.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFetched(AppConfigInformation info) {
                // Checked inside the callback since the config fetch may finish after the activity
                // closed.
                if (isActivityUnavailable(activity)) return;

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getSchemaUrl()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // fall back to the default url
                    intent.setData(Uri.parse(info.getDefaultUrl()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException exception) {
                        // Neither URL could be opened, so the error is logged and recorded, with
                        // no message for the user.
                        logger.error("startUpgradeActivity error", exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            }

            // A failed config fetch leaves the user on the current screen.
            @Override
            public void onError(String msg) {
                //do nothing
            }
        });
    }

    public static void startCameraActivity(Activity activity, File file) {
        // The camera app writes the photo into the caller's file through the EXTRA_OUTPUT URI. The
        // caller learns the capture finished through request code 106.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // getUriForFile throws IllegalArgumentException when the file is outside the
            // provider's configured paths. That, and ActivityNotFoundException when no camera app
            // exists, both end in the catch below.
            Uri uri = FileProvider.getUriForFile(activity, "com.quasaza.chacha.app.content.FileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 106);
        } catch (Exception e) {
            logger.error("startCameraActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startVcpStoreActivity(Context context, String sourceType, String anchorKey, String selectionKey, boolean isDialog, int svipUnreadPosition) {
        // The store opens from inside the current-user callback, so nothing starts until that
        // fetch reports a user.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The context is null-checked only here, after the fetch, so a null context still
                // triggers the user fetch.
                if (context == null) {
                    return;
                }

                Intent intent;
                // The experiment flag picks which store screen opens; both receive exactly the
                // same extras below.
                if (SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
                    intent = new Intent(context, HollaPlusStoreActivity.class);
                } else {
                    intent = new Intent(context, NewVCPStoreActivity.class);

                }
                // A null sourceType or anchorKey is left out rather than stored as null, so the
                // screen sees the key missing. selectionKey, svipUnreadPosition and isDialog are
                // always written.
                if (sourceType != null) {
                    intent.putExtra("SOURCE_TYPE", sourceType);
                }
                if (anchorKey != null) {
                    intent.putExtra("ANCHOR_KEY", anchorKey);
                }
                intent.putExtra("SVIP_POSITION", svipUnreadPosition);
                intent.putExtra("SELETCTION_ID_KEY", selectionKey);
                intent.putExtra("IS_DIALOG", isDialog);
                // An Activity context starts the store with a transition chosen by isDialog. Any
                // other context gets no transition and needs FLAG_ACTIVITY_NEW_TASK to be allowed
                // to start an activity.
                if (context instanceof Activity) {
                    context.startActivity(intent);
                    if (isDialog) {
                        ((Activity) context).overridePendingTransition(2130772019, 2130772027);
                    } else {
                        ((Activity)context).overridePendingTransition(2130772024, 2130772027);
                    }
                } else {
                    // addFlags keeps any flags already on the intent and adds NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void startCameraActivity(Fragment fragment, File file) {
        // Also returns on a null fragment. Failures are handled as in the Activity form, but the
        // result goes to the fragment's onActivityResult with code 106.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(fragment.getActivity(), "com.quasaza.chacha.app.content.FileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            fragment.startActivityForResult(intent, 106);
        } catch (Exception e) {
            logger.error("startCameraActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }


    public static void startVcpStoreActivity(Context context, String sourceType, String anchorKey, boolean isDialog, int svipUnreadPosition) {
        // Passes a null selectionKey, which is still written under its key.
        startVcpStoreActivity(context, sourceType, anchorKey, null, isDialog, svipUnreadPosition);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isEnterFromList, String from) {
        // isMenu defaults to true and isDirectCall to false. The six-argument form then adds
        // greeting false and no coupon.
        startChatMessageActivity(context, combinedConversationWrapper, true, isEnterFromList, false, from);
    }

    public static void startVcpStoreActivity(Context context, String sourceType, boolean isDialog, int svipUnreadPosition) {
        // Null anchorKey, so no ANCHOR_KEY extra is added.
        startVcpStoreActivity(context, sourceType, null, isDialog, svipUnreadPosition);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isEnterFromList, boolean isDirectCall, CallCouponTicket couponTicket) {
        // Fixed isMenu true, empty from and greeting false, with the caller's coupon passed
        // through.
        startChatMessageActivity(context, combinedConversationWrapper, true, isEnterFromList, isDirectCall, "", false, couponTicket);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        // NEW_TASK lets incoming-call code start this from a non-Activity context. The caller's
        // bundle becomes the extras as given, with nothing added.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isMenu, boolean isEnterFromList, boolean isDirectCall, String from) {
        // No greeting and no coupon; the eight-argument launcher does the work.
        startChatMessageActivity(context, combinedConversationWrapper, isMenu, isEnterFromList, isDirectCall, from, false, null);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull String channelKey, @NonNull String channelName, boolean isAccepted, SpeechTextConfig config) {
        // isSupportEngineEx defaults to false, so USE_ENGINE_EX is written as false.
        startVideoAnswerActivity(context, combinedConversationWrapper, channelKey, channelName, isAccepted, config, false);
    }

    public static void startGalleryActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            // ACTION_OPEN_DOCUMENT with CATEGORY_OPENABLE offers only image documents that can be
            // opened as streams. EXTRA_LOCAL_ONLY asks for on-device content.
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            // The picked image's URI comes back through onActivityResult with code 105.
            activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
        } catch (Exception e) {
            // Any failure to start the picker is logged and recorded, with no message for the
            // user.
            logger.error("startGalleryActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startGenderVerifyActivity(Activity activity) {
        Intent intent = new Intent(activity, GenderVerifyActivity.class);
        // The bundle is empty, so the screen receives no extras. Its result returns under code
        // 119.
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 119);
    }

    public static void startGiftWallActivity(NearbyCardUser user) {
        // There is no activity parameter: the screen starts on whatever activity the application
        // reports as current. Nothing happens when there is none or it is closing.
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, GiftWallActivity.class);
        // The user is passed as JSON under WALL_USER.
        intent.putExtra("WALL_USER", GsonConverter.toJson(user));
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startMaxInterstitialAdActivity(String showScene) {
        // The intent is built and started on the application context, so FLAG_ACTIVITY_NEW_TASK is
        // required and no transition is set.
        Intent intent = new Intent(CCApplication.getInstance(), MaxInterstitialAdActivity.class);
        intent.putExtra("SHOW_SCENE", showScene);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    public static void startInvalidDeviceAgeActivity(final Activity activity, final long duration) {
        Intent intent = new Intent(activity, InvalidDeviceAgeActivity.class);
        // The duration goes under BLOCK_DAYS. Three aliases further down route ban and block
        // lengths through here.
        intent.putExtra("BLOCK_DAYS", duration);
        activity.startActivity(intent);
    }

    public static void startLoginActivity(final Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes the task's existing activities before the login screen
        // starts, so back cannot return to signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void shareToWhatsApp(final Activity activity, String textToShare) {
        // Checked first, since the share starts from this activity.
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Restricted to one app's package.
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // ActivityNotFoundException shows a long toast from a string resource; any other
            // exception is swallowed without a message.
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(2132019410), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //nothing
        }
    }

    public static void startLuckyWheelActivity(Fragment fragment, final AppConstant.LotterySource from) {
        // A detached fragment returns here. The source enum's name goes under param_source, and no
        // transition is set.
        if (fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), LuckyWheelActivity.class);
        intent.putExtra("param_source", from.name());
        fragment.startActivity(intent);
    }

    public static void handleLink(BaseActivity activity, final String uri) {
        // A closing activity or an empty link does nothing and shows no message.
        if (isActivityUnavailable(activity)) {
            return;
        }

        if (TextUtils.isEmpty(uri)) {
            return;
        }

        // http and https links: a link containing '#' goes straight to the web view with
        // parameters appended. Any other network link goes through launchWeb, which waits for the
        // user and merges parameters into the existing query.
        if (URLUtil.isNetworkUrl(uri)) {
            if(uri.contains("#")){
                startWebViewActivity(activity, uri + "?" + (WebLauncher.isAppHost(Uri.parse(uri)) ? "token=" + Uri.encode(CurrentUserHelper.getInstance().getCurrentUserToken()) + "&" : "") + "lang=" + Uri.encode(DeviceUtil.getBaseLanguage()), "");
            } else { // normal url
                // launchWeb opens the page on the activity that is current when the user fetch
                // returns, not necessarily this one.
                launchWeb(uri);
            }
        } else { // deep link or custom scheme
            // Everything else is parsed as a custom-scheme link. The first two schemes are matched
            // on the whole link string; any other scheme is matched on host plus path.
            Uri result = Uri.parse(uri);
            String scheme = result.getScheme();
            if ("holla".equals(scheme)) {
                // Exact string match: an extra parameter or a different parameter order matches no
                // case, and the link is ignored.
                switch (uri) {
                    case "holla://discover":
                        // Main-screen routes pass a TARGET tab, then finish this activity unless
                        // it is the main screen itself, so the screen that carried the link does
                        // not remain behind it.
                        startMainActivity(activity, "GO_TO_DISCOVER");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://discover?page=voice":
                        startMainActivity(activity, "GO_TO_VOICE");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://waterfall":
                        startMainActivity(activity, "GO_TO_WATERFALL");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://discover?page=online":
                        startMainActivity(activity, "GO_TO_VIDEO");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://discover?page=online&action=match":
                        // The three-argument form also sets AUTO_START true, which the plain tab
                        // routes leave out.
                        startMainActivity(activity, "GO_TO_VIDEO", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://swap":
                        startMainActivity(activity, "GO_TO_SWAP");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://me":
                        startMainActivity(activity, "GO_TO_ME");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://chat?page":
                        startMainActivity(activity, "GO_TO_CHAT");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "holla://chat?page=hollateam":
                        // Conversation 1 is fetched asynchronously. The chat opens only if the
                        // wrapper passes its team-conversation check, and only a web view that
                        // carried the link is closed afterwards.
                        ConversationHelper.getInstance().getConversation(1L, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                                // Checked again because the conversation fetch may return after
                                // this activity closed.
                                if (ActivityUtil.isActivityUnavailable(activity)) return;
                                if (combinedConversationWrapper.isHollaTeam()) {
                                    ActivityUtil.startChatMessageActivity(activity, combinedConversationWrapper, false, "");
                                    if (activity instanceof WebViewActivity) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
                        break;
                    case "holla://chat?page=hollabigr":
                        // The second system conversation comes from its own helper call and must
                        // pass its own check before the chat opens.
                        ConversationHelper.getInstance().getBigRConversation(new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                                if (ActivityUtil.isActivityUnavailable(activity)) return;
                                if (combinedConversationWrapper.isHollaBigR()) {
                                    ActivityUtil.startChatMessageActivity(activity, combinedConversationWrapper, false, "");
                                    if (activity instanceof WebViewActivity) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
                        break;
                    case "holla://me?page=prime":
                        // Only production builds open the VCP store from this link; other builds
                        // ignore it.
                        if (DeviceUtil.isProductionBuild()) {
                            startVcpStoreActivity(activity, "me_banner", false, 0);
                        }
                        break;
                    case "holla://me?page=buy":
                        // Goes through the config-driven split, so this may open the native store
                        // or the festival web page.
                        startStoreActivityForPurchase(activity, AppConstant.EnterSource.me, StoreTip.common, false);
                        break;
                    case "holla://me?page=edit":
                        startEditProfileActivity(activity, "me");
                        break;
                    case "holla://me?page=setting":
                        launchActivity(activity, SettingActivity.class);
                        break;
                    case "holla://me?page=setting&action=notification":
                        launchActivity(activity, SettingNotificationsActivity.class);
                        break;
                    case "holla://me?page=daily_reward":
                        // Mission rewards reached from this link are tagged msg, while the
                        // path-style daily_reward route below uses push.
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.msg);
                        break;
                    case "holla://me?page=backpack&action=avatar":
                        // Each backpack route opens the backpack on one ticket type; the route
                        // with no action passes TicketType.All.
                        BackpackActivity.launch(activity, TicketType.AvatarFrame);
                        break;
                    case "holla://me?page=backpack&action=bubble":
                        BackpackActivity.launch(activity, TicketType.ChatBubble);
                        break;
                    case "holla://me?page=backpack&action=item":
                        BackpackActivity.launch(activity, TicketType.PrimeTrialAndUnlimitedMatch);
                        break;
                    case "holla://me?page=backpack":
                        BackpackActivity.launch(activity, TicketType.All);
                        break;
                    case "holla://me?page=backpack&action=charge_coupon":
                        BackpackActivity.launch(activity, TicketType.ProductVoucher);
                        break;
                    case "holla://me?page=backpack&action=pc_coupon":
                        BackpackActivity.launch(activity, TicketType.CallCoupon);
                        break;
                    case "holla://me?page=preview":
                        launchActivity(activity, MyPreviewCardActivity.class);
                        break;
                }
            } else if ("telebird".equals(scheme)) {
                // The second scheme uses the same exact-string matching over a smaller set of
                // routes.
                switch (uri) {
                    case "telebird://chat":
                        startMainActivity(activity, "GO_TO_CHAT");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "telebird://match":
                        startMainActivity(activity, "GO_TO_VIDEO");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "telebird://chat?uid=1":
                        // Same conversation-1 lookup and team check as the first scheme's
                        // team-chat route.
                        ConversationHelper.getInstance().getConversation(1L, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                                if (ActivityUtil.isActivityUnavailable(activity)) return;
                                if (combinedConversationWrapper.isHollaTeam()) {
                                    ActivityUtil.startChatMessageActivity(activity, combinedConversationWrapper, false, "");
                                    if (activity instanceof WebViewActivity) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
                        break;
                    case "telebird://match/start":
                        // Auto-started video tab, the same target as the first scheme's
                        // online-match route.
                        startMainActivity(activity, "GO_TO_VIDEO", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "telebird://match/daily_reward":
                        // Tagged msg, like the first scheme's daily_reward route.
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.msg);
                        break;
                    case "telebird://match/store":
                        // Same config-driven store split as the first scheme's buy route.
                        startStoreActivityForPurchase(activity, AppConstant.EnterSource.me, StoreTip.common, false);
                        break;
                    case "telebird://me":
                        startMainActivity(activity, "GO_TO_ME");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "telebird://me/edit_profile":
                        startEditProfileActivity(activity, "me");
                        break;
                }
            } else {
                String pureLink = result.getHost() + result.getPath();
                switch (pureLink) {
                    // Both find guide paths open the find tab.
                    case "find/refreshguide":
                    case "find/supermsg/guide":
                        startMainActivity(activity, "GO_TO_FIND");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "find/match":
                        // Text-match tab with auto start, like discover/text/match below.
                        startMainActivity(activity, "GO_TO_TEXT_MATCH", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "chat":
                        startMainActivity(activity, "GO_TO_CHAT");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "chat/team_message":
                        // Same conversation-1 lookup and team check as the custom-scheme team
                        // routes.
                        ConversationHelper.getInstance().getConversation(1L, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper combinedConversationWrapper) {
                                if (ActivityUtil.isActivityUnavailable(activity)) return;
                                if (combinedConversationWrapper.isHollaTeam()) {
                                    ActivityUtil.startChatMessageActivity(activity, combinedConversationWrapper, false, "");
                                    if (activity instanceof WebViewActivity) {
                                        activity.finish();
                                    }
                                }
                            }
                        });
                        break;
                    case "discover/video":
                        startMainActivity(activity, "GO_TO_VIDEO");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/video/match":
                        startMainActivity(activity, "GO_TO_VIDEO", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/voice":
                        startMainActivity(activity, "GO_TO_VOICE");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/video/filter":
                        // The flag key includes the user's uid, so it must wait for the user
                        // fetch. Only after the flag is stored does the video tab open with auto
                        // start.
                        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                            @Override
                            public void onFetched(OldUser user) {
                                SharedPrefUtils.getInstance().putBoolean("ENABLE_RVC_FILTER_MISSION_" + user.getUid(), true);
                                ActivityUtil.startMainActivity(activity, "GO_TO_VIDEO", true);
                                if (!(activity instanceof MainActivity)) {
                                    activity.finish();
                                }
                            }
                        });
                        break;
                    case "discover/video/rating":
                        // The rating route lands on the same auto-started video tab as the match
                        // route.
                        startMainActivity(activity, "GO_TO_VIDEO", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/text/match":
                        startMainActivity(activity, "GO_TO_TEXT_MATCH", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    // find and discover/text open the text-match tab with AUTO_START written as
                    // false, unlike find/match, which auto-starts.
                    case "find":
                    case "discover/text":
                        startMainActivity(activity, "GO_TO_TEXT_MATCH", false);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/changeGender":
                        // The two changeGender routes differ only in the TARGET string sent to the
                        // main screen.
                        startMainActivity(activity, "GO_TO_VIDEO_GENDER");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/changeGender/selectOther":
                        startMainActivity(activity, "GO_TO_VIDEO_GENDER_WITH_OTHER");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "me":
                        startMainActivity(activity, "GO_TO_ME");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "me/preview":
                        launchActivity(activity, MyPreviewCardActivity.class);
                        break;
                    case "me/edit_profile":
                        startEditProfileActivity(activity, "me");
                        break;
                    case "me/setting":
                        launchActivity(activity, SettingActivity.class);
                        break;
                    case "me/video_chat_plus":
                        // Production builds only; other builds drop this route.
                        if (DeviceUtil.isProductionBuild()) {
                            startVcpStoreActivity(activity, "vcp_im1", false, 0);
                        }
                        break;
                    case "me/setting/notification":
                        launchActivity(activity, SettingNotificationsActivity.class);
                        break;
                    case "me/edit_profile/tag":
                        launchActivity(activity, ProfileTagActivity.class);
                        break;
                    case "me/edit_profile/language":
                        // The language editor gets the source tag daily_task.
                        startLanguageProfileActivity(activity, "daily_task");
                        break;
                    case "me/prime":
                        if (DeviceUtil.isProductionBuild()) {
                            startVcpStoreActivity(activity, "me_banner", false, 0);
                        }
                        break;
                    case "me/store":
                        // Config-driven store split, as in the custom-scheme store routes.
                        startStoreActivityForPurchase(activity, AppConstant.EnterSource.me, StoreTip.common, false);
                        break;
                    case "me/daily_reward":
                        // Here the mission screen is tagged push, unlike the msg tag on the
                        // custom-scheme routes.
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.push);
                        break;
                    case "me/backpack/item":
                        // The same ticket types as the first scheme's backpack routes, reached by
                        // path instead of action.
                        BackpackActivity.launch(activity, TicketType.PrimeTrialAndUnlimitedMatch);
                        break;
                    case "me/backpack/chat_bubble":
                        BackpackActivity.launch(activity, TicketType.ChatBubble);
                        break;
                    case "me/backpack/picture_frame":
                        BackpackActivity.launch(activity, TicketType.AvatarFrame);
                        break;
                    case "me/backpack":
                        BackpackActivity.launch(activity, TicketType.All);
                        break;
                    case "me/backpack/charge_coupon":
                        BackpackActivity.launch(activity, TicketType.ProductVoucher);
                        break;
                    case "me/backpack/pc_coupon":
                        BackpackActivity.launch(activity, TicketType.CallCoupon);
                        break;
                }
            }
        }
    }

    public static void sendEmail(Activity activity, String title, String content) {
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        // ACTION_SEND carries recipient, subject and body, while the mailto: selector narrows the
        // candidates to apps that handle mail.
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.setSelector(emailSelectorIntent);
        // The chooser titled Send email lets the user pick among those mail apps.
        activity.startActivity(Intent.createChooser(emailIntent, "Send email"));
    }

    public static void startMainActivity(Activity activity) {
        // No TARGET extra is sent, unlike the two overloads below.
        launchActivity(activity, MainActivity.class);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void startMainActivity(Activity activity, String targetPage) {
        Intent intent = new Intent(activity, MainActivity.class);
        // TARGET carries one of the GO_TO_ strings used by handleLink. AUTO_START is left out, not
        // set to false.
        intent.putExtra("TARGET", targetPage);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void startMainActivity(Activity activity, String targetPage, boolean autoStart) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", targetPage);
        // AUTO_START is always written here, whether true or false.
        intent.putExtra("AUTO_START", autoStart);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void restartMainActivity(Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), MainActivity.class);
        // The task is cleared and the main screen started fresh from the application context. The
        // transition is requested on the activity that issued the start.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void openSocialMediaLink(MediaLink user, String from) {
        // A null link does nothing. The link opens on the current activity, not a caller-given
        // one.
        if (user == null) return;
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (isActivityUnavailable(activity)) {
            return;
        }
        openUrl(activity, user.getLink());
        // The click is tracked after openUrl returns, which happens even when no app handled the
        // link, because openUrl swallows its failures.
        StatisticUtils.create("SOCIAL_MEDIA_CLICK").addParam("source", from).addParam("app_name", user.getTitle()).track();
    }

    public static void shareToMessenger(Activity activity, String textToShare) {

        // Same shape as shareToWhatsApp, with one app's package as the target.
        if (isActivityUnavailable(activity)) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");

        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught here; any other exception reaches the
            // caller.
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(2132019410), Toast.LENGTH_LONG).show();
        }
    }

    public static void startMissionRewardActivity(Activity activity, AppConstant.MissionRewardEnterSource from) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, MissionRewardActivity.class);
        // The source enum's name goes under param_source, the same key the lucky wheel and daily
        // rewards screens use.
        intent.putExtra("param_source", from.name());
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772029);
    }

    public static void startMyPreviewCardActivity(Activity activity) {
        Intent intent = new Intent(activity, MyPreviewCardActivity.class);
        activity.startActivity(intent);
        // This launch uses its own transition pair, not the common one.
        activity.overridePendingTransition(2130772066, 2130772076);
    }

    public static void startOneLifeLimitTimeProductActivity(Activity activity, AppConstant.EnterSource enterSource) {
        Intent intent = new Intent(activity, OneLifeLimitTimeProductActivity.class);
        intent.putExtra("STORE_CHANNEL", enterSource.name());
        // Shares request code 111 with the store and quick-recharge screens, so onActivityResult
        // sees the same code from all three.
        activity.startActivityForResult(intent, 111);
    }

    public static void startPhotoSelectorActivity(Context context, int maxSelectCount) {
        Intent intent = new Intent(context, PhotoSelectorActivity.class);
        // context must be an Activity: it is cast for startActivityForResult, and any other
        // Context throws ClassCastException. maxSelectCount travels under add_count, and results
        // return under code 115.
        intent.putExtra("add_count", maxSelectCount);
        ((Activity)context).startActivityForResult(intent, 115);
    }

    public static void startPhotoSingleSelectorActivity(Context context) {
        // Same cast requirement and the same request code 115 as the multi-select screen, so
        // results of both arrive under one code.
        Intent intent = new Intent(context, PhotoSingleSelectorActivity.class);
        ((Activity)context).startActivityForResult(intent, 115);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isMenu, boolean isEnterFromList, boolean isDirectCall, String from, boolean isGreeting, CallCouponTicket couponTicket) {
        // Each wrapper-based chat overload here ends in this launcher; a null context does
        // nothing.
        if (context == null) return;

        Intent intent = new Intent(context, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        // The conversation goes as JSON under NEW_CHAT_MESSAGE_CONVERSATION, alongside the four
        // flags and the from tag.
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", GsonConverter.toJson(combinedConversationWrapper));
        bundle.putBoolean("Menu", isMenu);
        bundle.putBoolean("isEnterFromList", isEnterFromList);
        bundle.putBoolean("isDirectCall", isDirectCall);
        bundle.putString("from", from);
        bundle.putBoolean("greeting", isGreeting);
        intent.putExtras(bundle);

        // The coupon is added only when present, so without one the key is missing rather than
        // null.
        if (couponTicket != null) {
            intent.putExtra("call_coupon_ticket", couponTicket);
        }
        // No NEW_TASK flag is added, so context should be an Activity.
        context.startActivity(intent);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull String channelKey, @NonNull String channelName, boolean isAccepted, SpeechTextConfig config, boolean isSupportEngineEx) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        // NEW_TASK lets this start from outside an activity, such as incoming-call handling.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonConverter.toJson(combinedConversationWrapper));
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        // The config object is serialized to JSON under the same key the string variant fills with
        // the caller's text.
        bundle.putString("SPEECH_TEXT_CONFIG", GsonConverter.toJson(config));
        bundle.putBoolean("is_accepted", isAccepted);
        // Only this variant sets USE_ENGINE_EX; the string-config variant leaves it out.
        bundle.putBoolean("USE_ENGINE_EX", isSupportEngineEx);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivityWithMatch(Context context, OldMatchUser matchUser) {
        if (context == null) return;
        // A match rather than a conversation: the chat screen gets only NEW_CHAT_MESSAGE_MATCH and
        // none of the menu, list, call or greeting flags.
        Intent launchIntent = new Intent(context, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("NEW_CHAT_MESSAGE_MATCH", GsonConverter.toJson(matchUser));
        launchIntent.putExtras(bundle);
        context.startActivity(launchIntent);
    }

    public static void startVideoAnswerActivityWithSpeechText(@NonNull Context context, @NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull String channelKey, @NonNull String channelName, boolean isAccepted, String speechText) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonConverter.toJson(combinedConversationWrapper));
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        // The speech config arrives already as a string and is stored exactly as given.
        bundle.putString("SPEECH_TEXT_CONFIG", speechText);
        bundle.putBoolean("is_accepted", isAccepted);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper) {
        // The only short form that sets greeting true, with isMenu and isEnterFromList also true
        // and an empty from.
        startChatMessageActivity(context, combinedConversationWrapper, true, true, false, "", true, null);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull CombinedConversationWrapper conversationWrapper, boolean isAutoRequest) {
        // A null wrapper or missing relation user is recorded as a non-fatal
        // IllegalArgumentException carrying the wrapper's toString, and nothing opens. @NonNull
        // does not stop a null at run time.
        if (conversationWrapper == null || conversationWrapper.getRelationUser() == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("startVideoCallActivity() fail: combinedConversationWrapper = " + (conversationWrapper != null ? conversationWrapper.toString() : "null")));
            return;
        }
        // The interval check runs after the input test, so a rejected wrapper does not use up the
        // two-second window. A rejected quick repeat returns with no message.
        if (!isCallIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);
        Bundle bundle = new Bundle();
        // The wrapper goes as JSON under data; AUTO_REQUEST passes isAutoRequest through.
        bundle.putString("data", GsonConverter.toJson(conversationWrapper));
        bundle.putBoolean("AUTO_REQUEST", isAutoRequest);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startStoreActivity(Activity activity, @NonNull String entrance, @Nullable StoreTip storeTip, boolean fromPurchase) {
        Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
        Bundle bundle = new Bundle();
        // The entrance string is stored as given.
        bundle.putString("STORE_CHANNEL", entrance);
        // A null storeTip is stored as a null Serializable.
        bundle.putSerializable("STORE_TIP", storeTip);
        intent.putExtras(bundle);
        // Result code 111 goes to this activity. There is no availability check here;
        // startStorePage adds one.
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(2130772024, 2130772026);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull CombinedConversationWrapper conversationWrapper, boolean isAutoRequest, boolean isFreeCall, CallCouponTicket couponTicket) {
        // Same input and interval checks as the three-argument form.
        if (conversationWrapper == null || conversationWrapper.getRelationUser() == null) {
            FirebaseCrashlytics.getInstance().recordException(new IllegalArgumentException("startVideoCallActivity() fail: combinedConversationWrapper = " + (conversationWrapper != null ? conversationWrapper.toString() : "null")));
            return;
        }
        if (!isCallIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonConverter.toJson(conversationWrapper));
        bundle.putBoolean("AUTO_REQUEST", isAutoRequest);
        // IS_FREE_CALL is always written. The coupon below is added only when present.
        bundle.putBoolean("IS_FREE_CALL", isFreeCall);
        intent.putExtras(bundle);
        if (couponTicket != null) {
            intent.putExtra("call_coupon_ticket", couponTicket);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startDeviceBanNoticeDialog(Activity activity, String avatar, long unionId) {
        Intent intent = new Intent(activity, DeviceBanNoticeDialog.class);
        // The avatar goes under the generic key extra, and the id under union_uid.
        intent.putExtra("extra", avatar);
        intent.putExtra("union_uid", unionId);
        activity.startActivity(intent);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull OldMatchUser user, Bundle extrasBundle) {
        // This overload has no input check, only the shared interval check.
        if (!isCallIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);
        // A caller's bundle is reused and modified in place: MATCH_DATA and AUTO_REQUEST=false
        // overwrite any same keys it held.
        if (extrasBundle == null) {
            extrasBundle = new Bundle();
        }
        extrasBundle.putString("MATCH_DATA", GsonConverter.toJson(user));
        extrasBundle.putBoolean("AUTO_REQUEST", false);
        intent.putExtras(extrasBundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startEditProfileActivity(Context context, String source) {
        Intent intent = new Intent(context, EditProfileActivity.class);
        // A null source leaves SOURCE_TYPE out. No NEW_TASK flag is added, so context should be an
        // Activity.
        if (source != null) {
            intent.putExtra("SOURCE_TYPE", source);
        }
        context.startActivity(intent);
    }

    public static void startPcGirlRecommendVideoCall(@NonNull Activity activity, @NonNull OldMatchUser user) {
        // Same shared interval check. The match user goes as JSON with auto request off and
        // IS_FROM_PCGIRL_RECOMMEND set.
        if (!isCallIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("MATCH_DATA", GsonConverter.toJson(user));
        bundle.putBoolean("AUTO_REQUEST", false);
        bundle.putBoolean("IS_FROM_PCGIRL_RECOMMEND", true);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startNewFestivalWebViewActivity(Activity activity, String url) {
        // Festival page with no title; its result returns under request code 124.
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putBoolean("IS_NEW_FESTIVAL", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 124);
    }

    public static void startWebViewActivity(Activity activity, String url, String title) {
        // Defaults to the Normal style.
        startWebViewActivity(activity, url, title, WebViewActivity.Style.Normal);
    }

    public static void startWebViewActivityForResult(Activity activity, String url, String title, int requestCode, boolean intentAction) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        // intentAction sets both IS_FESTIVAL_WEB and IS_NEW_FESTIVAL to the same value.
        bundle.putBoolean("IS_FESTIVAL_WEB", intentAction);
        bundle.putBoolean("IS_NEW_FESTIVAL", intentAction);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWebViewActivityForResult(Activity activity, String url, String title, int requestCode, boolean intentAction, boolean isVcp) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
        // This overload sets IS_NEW_FESTIVAL from intentAction and IS_VCP_WEB from isVcp, with no
        // IS_FESTIVAL_WEB key.
        bundle.putBoolean("IS_NEW_FESTIVAL", intentAction);
        bundle.putBoolean("IS_VCP_WEB", isVcp);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWebViewActivity(Activity activity, String url, String title, WebViewActivity.Style style) {
        // Each web launch in this file ends here or in one of the for-result forms above; this is
        // the only one of them that checks the activity.
        if (isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        // An empty title is left out rather than stored empty.
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("TITLE_TEXT", title);
        }
        // The style enum goes as a Serializable, Normal or Trans in the calls shown.
        bundle.putSerializable("style", style);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startWelcomeActivity() {
        // Type 0 with a fresh bundle.
        startWelcomeActivity(0, null);
    }

    public static void startWelcomeActivity(final int type, Bundle bundle) {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        // A caller's bundle is modified in place: DIRECT_TYPE_AFTER_LOGIN is overwritten with
        // type.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("DIRECT_TYPE_AFTER_LOGIN", type);
        intent.putExtras(bundle);
        // The start goes through the application context, so FLAG_ACTIVITY_NEW_TASK is required.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    private static void startQuickRechargeActivity(Activity activity, @NonNull String entrance, int current, int fee, String giftName, @Nullable StoreTip storeTip) {
        // Empty storeEnter and showStore true.
        startQuickRechargeActivity(activity, entrance, current, fee, giftName, storeTip, "", true);
    }

    private static void startQuickRechargeActivity(Activity activity, @NonNull String entrance, int current, int fee, String giftName, @Nullable StoreTip storeTip, String storeEnter, boolean showStore) {
        // The caller's sourceTag arrives here as giftName and is stored under GIFTNAME. CURRENT
        // and FEE carry the two ints unchanged.
        Intent intent = new Intent(CCApplication.getInstance(), QuickRechargeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("QUICK_RECHARGE_CHANNEL", entrance);
        bundle.putInt("CURRENT", current);
        bundle.putInt("FEE", fee);
        bundle.putString("GIFTNAME", giftName);
        bundle.putSerializable("STORE_TIP", storeTip);
        bundle.putString("STORE_ENTER", storeEnter);
        bundle.putBoolean("IS_SHOW_STORE", showStore);
        intent.putExtras(bundle);
        // The result returns to this activity under 111, the code the store screens also use.
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(2130772017, 2130772027);
    }

    // Rejects calls that come within two seconds of the last accepted one
    public static boolean isCallIntervalPassed() {
        // Example: if the last accepted call was at 10,000 and now is 11,500, the gap is 1,500,
        // below 2,000. The method returns false and the stamp stays at 10,000. At 12,000 the gap
        // is exactly 2,000, which passes.
        long callTimeInterval = TimeUtil.getCurrentTimeMillis() - lastCallTimeMillis;
        if (callTimeInterval < 2000L) {
            return false;
        }
        // The clock is read again rather than reusing the value above. The stamp moves only on
        // acceptance, so rapid taps cannot push the window forward.
        lastCallTimeMillis = TimeUtil.getCurrentTimeMillis();
        return true;
    }

    public static boolean isActivityUnavailable(Activity activity) {
        // The liveness test used throughout: true for null, for an activity that has begun
        // finishing, or for one already destroyed. The null test must come first so the other two
        // calls are safe to make.
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static void cropImage(Activity activity, Uri inputUri, Uri outputUri) {
        // Checked because the crop starts from the URI-check callback, which may run after this
        // activity began to close.
        if (activity.isFinishing()) {
            return;
        }
        // Square crop. uCrop returns the result to this activity's onActivityResult under its own
        // UCrop.REQUEST_CROP code.
        UCrop.of(inputUri, outputUri)
                .withAspectRatio(1, 1)
                .start(activity);
    }

    private static void cropImage(Fragment fragment, Uri inputUri, Uri outputUri) {
        if (fragment.getContext() == null) return;
        // The fragment overload of start delivers the crop result to the fragment, not its
        // activity.
        UCrop.of(inputUri, outputUri)
                .withAspectRatio(1, 1)
                .start(fragment.getContext(), fragment);
    }

    @SafeVarargs
    public static void launchWebWithParam(final String url, @Nullable final WebViewActivity.Style style, @javax.annotation.Nullable final Pair<String, String>... pairs) {
        // Parameters are merged only after the current user is available, since app-host links
        // need the user's token.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // Opens on the application's current activity at callback time, which may differ
                // from the screen that asked.
                Activity activity = CCApplication.getInstance().getCurrentActivity();
                if (activity == null || isActivityUnavailable(activity)) return;
                Uri uri = Uri.parse(url);

                // Merge order sets precedence: existing query values first, then pairs overwrite
                // them, then the token for app hosts, and lang last, which always replaces any
                // lang already present.
                HashMap<String, String> params = new HashMap<>();
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null) {
                    for (String name : queryParameterNames) {
                        // getQueryParameter returns the first decoded value, so a repeated name
                        // keeps only its first value.
                        params.put(name, uri.getQueryParameter(name));
                    }
                }
                // An explicit null varargs array is skipped.
                if (pairs != null) {
                    for (Pair<String, String> pair : pairs) {
                        params.put(pair.getFirst(), pair.getSecond());
                    }
                }
                if (WebLauncher.isAppHost(uri)) {
                    params.put("token", user.getToken());
                }
                params.put("lang", DeviceUtil.getBaseLanguage());

                Uri.Builder uriBuilder = uri.buildUpon();
                // The old query is dropped and rebuilt from the map. A HashMap has no fixed order,
                // so the parameters can come out in any order, and appendQueryParameter encodes
                // each value again.
                uriBuilder.clearQuery();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with an empty or null key or value are left out. Example: ?a=1 with
                    // pairs (a, 2) and (b, "") gives a=2 and lang, but no b.
                    if (!TextUtils.isEmpty(entry.getKey())
                            && !TextUtils.isEmpty(entry.getValue())) {
                        uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }

                // A caller-given style wins. Otherwise a missing, empty or fullScreen actdialog
                // gives Normal, and any other non-empty value gives Trans.
                WebViewActivity.Style realStyle = style;
                if (realStyle == null) {
                    if (TextUtils.isEmpty(params.get("actdialog"))
                            || "fullScreen".equals(params.get("actdialog"))) {
                        realStyle = WebViewActivity.Style.Normal;
                    } else {
                        realStyle = WebViewActivity.Style.Trans;
                    }
                }

                String webUrl = uriBuilder.build().toString();
                // Logs the link as passed in, not the rebuilt one.
                logger.debug("launchWebWithParam: " + "url = " + url);
                ActivityUtil.startWebViewActivity(activity, webUrl, "", realStyle);
            }
        });
    }

    // ---- Checks and threading used by callers under several names; each is the one check above.

    public static boolean isActivityDestroyed(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isInvalid(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isInvalidActivity(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isNotAvailable(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isActivityFinished(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isFinished(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isFinishing(Activity activity) {
        return isActivityUnavailable(activity);
    }

    public static boolean isDestroyed(Activity activity) {
        return isActivityUnavailable(activity);
    }

    /**
     * Runs the task at once on the main thread, otherwise posts it to the main looper.
     */
    public static void runOnUiThread(Runnable task) {
        // Compares loopers, so a background thread with no looper gets null here and takes the
        // posting path. A posted task runs later, and the caller does not wait for it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    // ---- Plain screen starts.

    public static void startActivity(Activity activity, Class cls) {
        // Same as launchActivity: no extras and no transition.
        launchActivity(activity, cls);
    }

    public static void startActivityIfAlive(Activity activity, Class cls) {
        if (isActivityUnavailable(activity)) return;
        launchActivity(activity, cls);
    }

    public static void startCamera(Activity activity, File file) {
        // The photo lands in the caller's file, and completion returns under request code 106.
        startCameraActivity(activity, file);
    }

    public static void openCamera(Activity activity, File file) {
        startCameraActivity(activity, file);
    }

    public static void openCamera(Fragment fragment, File file) {
        // Fragment form: failures are logged, and the result goes to the fragment.
        startCameraActivity(fragment, file);
    }

    public static void takePhoto(Fragment fragment, File file) {
        startCameraActivity(fragment, file);
    }

    public static void startCrop(Activity activity, Uri inputUri, Uri outputUri) {
        // Also deferred through the URI check before uCrop starts.
        startCropActivity(activity, inputUri, outputUri);
    }

    public static void startCrop(Fragment fragment, Uri inputUri, Uri outputUri) {
        startCropActivity(fragment, inputUri, outputUri);
    }

    public static void cropImageWithPermission(Activity activity, Uri inputUri, Uri outputUri) {
        startCropActivity(activity, inputUri, outputUri);
    }

    public static void startGalleryPicker(Activity activity) {
        // The picked image returns under code 105.
        startGalleryActivity(activity);
    }

    public static void openGallery(Activity activity) {
        startGalleryActivity(activity);
    }

    public static void openAppSettings(Activity activity) {
        // The return from system settings arrives under code 109.
        startAppDetailsSettings(activity);
    }

    public static void startPhotoSelector(Context context, int maxSelectCount) {
        // context must be an Activity, as the cast in startPhotoSelectorActivity requires.
        startPhotoSelectorActivity(context, maxSelectCount);
    }

    public static void startEditProfile(Context context, String source) {
        startEditProfileActivity(context, source);
    }

    public static void openEditProfile(Context context, String source) {
        startEditProfileActivity(context, source);
    }

    public static void startProfileQuestion(Activity activity, ProfileQuestion question) {
        startProfileQuestionActivity(activity, question);
    }

    public static void startSpokenLanguageActivity(Activity activity, String source) {
        // The source goes under "source", as in startLanguageProfileActivity.
        startLanguageProfileActivity(activity, source);
    }

    /**
     * The location is edited on the profile page itself.
     */
    public static void startLocationEditActivity(Activity activity) {
        // The location entry is signalled only by the SOURCE_TYPE value location.
        startEditProfileActivity(activity, "location");
    }

    public static void startMyPreviewCard(Activity activity) {
        startMyPreviewCardActivity(activity);
    }

    public static void startSetting(Context context) {
        startSettingActivity(context);
    }

    public static void startSettingAccount(Context context) {
        startSettingAccountActivity(context);
    }

    public static void startSettingNotifications(Context context) {
        startSettingNotificationsActivity(context);
    }

    public static void startSettingTextMatch(Context context) {
        startSettingTextMatchActivity(context);
    }

    public static void startAboutInfo(Context context) {
        startAboutInfoActivity(context);
    }

    public static void startRecent(Activity activity, String from) {
        // from is sent under the type key.
        startRecentActivity(activity, from);
    }

    public static void startRedeemInfo(Activity activity, String source) {
        startRedeemInfoActivity(activity, source);
    }

    public static void startMissionReward(Activity activity, AppConstant.MissionRewardEnterSource from) {
        startMissionRewardActivity(activity, from);
    }

    public static void startMissionActivity(Activity activity, AppConstant.MissionRewardEnterSource from) {
        startMissionRewardActivity(activity, from);
    }

    public static void startLuckyWheel(Fragment fragment, AppConstant.LotterySource from) {
        // A detached fragment does nothing.
        startLuckyWheelActivity(fragment, from);
    }

    public static void startGenderVerify(Activity activity) {
        startGenderVerifyActivity(activity);
    }

    public static void startUpgrade(Activity activity) {
        startUpgradeActivity(activity);
    }

    public static void startAppUpdate(Activity activity) {
        startUpgradeActivity(activity);
    }

    public static void startDailyTask(Activity activity, AppConstant.DailyTaskSource source) {
        // A closing activity skips the start with no message.
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, DailyRewardsActivity.class);
        // The enum name goes under param_source, like the mission screen.
        intent.putExtra("param_source", source.name());
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772029);
    }

    public static void startNearbyActivity(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        launchActivity(activity, NearbyActivity.class);
    }

    public static void startNearbyPage(Activity activity) {
        startNearbyActivity(activity);
    }

    public static void startNearbyListPage(Activity activity) {
        startNearbyActivity(activity);
    }

    /**
     * Leaving nearby matching goes back to the main screen.
     */
    public static void startNearbyCancelPage(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // Opens the main screen with no TARGET extra.
        startMainActivity(activity);
    }

    public static void startHintActivity(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // Plain start of the dashboard help screen with no extras.
        launchActivity(activity, DashboardHelpActivity.class);
    }

    // ---- Account, ban and login screens.

    public static void startLoginClearTask(Activity activity) {
        // Clears the whole task before the login screen starts.
        startLoginActivity(activity);
    }

    public static void startLogin(Activity activity) {
        startLoginActivity(activity);
    }

    /**
     * Without a signed-in user a screen cannot show: back to sign-in.
     */
    public static void handleNoUser(Activity activity) {
        // The login start clears the task, so the screen that found no user is removed as well.
        startLoginActivity(activity);
    }

    public static void startAgeBanNotice(Activity activity, long unionId) {
        if (isActivityUnavailable(activity)) return;
        // The dialog launcher itself does not check the activity, so the check is added here.
        startAgeBanNoticeDialog(activity, unionId);
    }

    public static void startDeviceBanNotice(Activity activity, String avatar, long unionId) {
        if (isActivityUnavailable(activity)) return;
        // Same added check for the device-ban notice.
        startDeviceBanNoticeDialog(activity, avatar, unionId);
    }

    public static void startInvalidDeviceAge(Activity activity, long duration) {
        startInvalidDeviceAgeActivity(activity, duration);
    }

    public static void startBannedActivity(Activity activity, long blockedDays) {
        // blockedDays goes under BLOCK_DAYS.
        startInvalidDeviceAgeActivity(activity, blockedDays);
    }

    public static void startBlockedActivity(Activity activity, long time) {
        // The value goes under the same BLOCK_DAYS extra as startBannedActivity.
        startInvalidDeviceAgeActivity(activity, time);
    }

    /**
     * A blocked chat sends the user to the help pages to appeal.
     */
    public static void startBlockedNotice(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // Opens HelpCenterActivity with no extras.
        launchActivity(activity, HelpCenterActivity.class);
    }

    /**
     * ResumeAccountActivity reads the scheduled deletion time under "DATA".
     */
    public static void openAccountDeletionPage(Activity activity, long deleteAt) {
        // deleteAt travels in the long slot that startResumeAccountActivity names userId, under
        // DATA.
        startResumeAccountActivity(activity, deleteAt);
    }

    // ---- The welcome screen (routes push and restore flows) and the main screen.

    public static void startWelcome(int type, Bundle bundle) {
        startWelcomeActivity(type, bundle);
    }

    public static void startWelcomeDefault() {
        startWelcomeActivity();
    }

    public static void recoverActivity(int type, Bundle bundle) {
        // Passes type and bundle unchanged; a supplied bundle gets its DIRECT_TYPE_AFTER_LOGIN
        // overwritten.
        startWelcomeActivity(type, bundle);
    }

    public static void relaunchVideoCall(int type, Bundle bundle) {
        // Starts only the welcome screen with the given type and bundle; no call screen is started
        // here.
        startWelcomeActivity(type, bundle);
    }

    public static void restartApp() {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        // Unlike startWelcomeActivity, no DIRECT_TYPE_AFTER_LOGIN extra is sent, and CLEAR_TASK
        // removes the existing task's activities first.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    /**
     * setContentView failed (a broken WebView or resource package): the screen cannot show.
     */
    public static void handleContentViewError() {
        // Only logs and records a non-fatal; nothing is shown and no screen is closed here.
        logger.error("setContentView failed");
        FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("setContentView failed"));
    }

    public static void startMainPage(Activity activity) {
        startMainActivity(activity);
    }

    public static void toMainPage(Activity activity) {
        startMainActivity(activity);
    }

    /**
     * Skipping the permission pages goes straight to the main screen.
     */
    public static void skipPermission(Activity activity) {
        // Plain main screen, with no TARGET.
        startMainActivity(activity);
    }

    public static void startMainClearTask(Activity activity) {
        // Clears the task first, unlike startMainPage.
        restartMainActivity(activity);
    }

    public static void startMainWithTarget(Activity activity, String targetPage) {
        // The TARGET strings are those sent by handleLink's routes.
        startMainActivity(activity, targetPage);
    }

    public static void startMainActivityWithTarget(Activity activity, String targetPage) {
        startMainActivity(activity, targetPage);
    }

    public static void startChatTab(Activity activity, String targetPage) {
        startMainActivity(activity, targetPage);
    }

    public static void navigateWithAction(Activity activity, String targetPage) {
        startMainActivity(activity, targetPage);
    }

    public static void navigateWithAction(Activity activity, String targetPage, boolean autoStart) {
        // AUTO_START is written whether true or false.
        startMainActivity(activity, targetPage, autoStart);
    }

    /**
     * A new voice match starts on the voice tab.
     */
    public static void goToRematch(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // Voice tab with AUTO_START true.
        startMainActivity(activity, "GO_TO_VOICE", true);
    }

    /**
     * The private-call hosts are listed on the waterfall tab.
     */
    public static void startPcList(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // Waterfall tab, without AUTO_START.
        startMainActivity(activity, "GO_TO_WATERFALL");
    }

    // ---- Links and web pages.

    /**
     * An app link goes through handleLink (from a BaseActivity); an http(s) link opens in the
     * in-app web view.
     */
    public static void handleDeepLink(Activity activity, String url) {
        if (isActivityUnavailable(activity) || TextUtils.isEmpty(url)) return;
        // Unlike handleLink, an http(s) link opens directly in the web view, with no token or lang
        // added.
        if (URLUtil.isNetworkUrl(url)) {
            startWebViewActivity(activity, url, "");
        } else if (activity instanceof BaseActivity) {
            handleLink((BaseActivity) activity, url);
        }
    }

    public static void openDeepLink(Activity activity, String url) {
        handleDeepLink(activity, url);
    }

    public static void navigate(Activity activity, String url, boolean withParams) {
        if (isActivityUnavailable(activity) || TextUtils.isEmpty(url)) return;
        // withParams sends network links through launchWeb, which adds lang and, for app hosts,
        // the token. Custom links go to handleDeepLink either way.
        if (withParams && URLUtil.isNetworkUrl(url)) {
            launchWeb(url);
        } else {
            handleDeepLink(activity, url);
        }
    }

    public static void openUrlExternal(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openUrlForResult(Activity activity, String url, String title, int requestCode) {
        // Both festival flags are false, so the page opens as a plain web view that still returns
        // a result under requestCode.
        if (isActivityUnavailable(activity)) return;
        startWebViewActivityForResult(activity, url, title, requestCode, false);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        startWebViewActivity(activity, url, title);
    }

    public static void openWebPage(Activity activity, String url, String title, int requestCode, boolean intentAction) {
        // intentAction sets both festival flags to the same value.
        startWebViewActivityForResult(activity, url, title, requestCode, intentAction);
    }

    public static void startWebViewForResult(Activity activity, String url, String title, int requestCode, boolean intentAction) {
        startWebViewActivityForResult(activity, url, title, requestCode, intentAction);
    }

    public static void startVcpWebView(Activity activity, String url, String title, int requestCode, boolean intentAction, boolean isVcp) {
        // Sets IS_NEW_FESTIVAL and IS_VCP_WEB, but no IS_FESTIVAL_WEB.
        startWebViewActivityForResult(activity, url, title, requestCode, intentAction, isVcp);
    }

    public static void openWebViewWithLink(Activity activity, String link) {
        // Empty title, so TITLE_TEXT is left out.
        startWebViewActivity(activity, link, "");
    }

    public static void startFestivalWebView(Activity activity, String url) {
        // Result code 124, with IS_NEW_FESTIVAL set.
        startNewFestivalWebViewActivity(activity, url);
    }

    public static void openMediaLink(MediaLink link, String from) {
        // A null link does nothing.
        openSocialMediaLink(link, from);
    }

    public static void openGiftWall(NearbyCardUser user) {
        startGiftWallActivity(user);
    }

    /**
     * Opens the user's Instagram profile, in the Instagram app when it is installed.
     */
    public static void openInstagram(Activity activity, String instagramId) {
        if (isActivityUnavailable(activity) || TextUtils.isEmpty(instagramId)) return;
        // First tries one app's package with the https profile link.
        Uri uri = Uri.parse("https://instagram.com/_u/" + instagramId);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage("com.instagram.android");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // If no activity in that package handles it, openUrl opens the plain profile URL; its
            // own failures are only recorded.
            openUrl(activity, "https://instagram.com/" + instagramId);
        }
    }

    /**
     * The help center's "follow us" opens the app's social page from the app config.
     */
    public static void openFollowPage(Activity activity) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                // Reads the same schema URL field the upgrade launcher uses. A null config, an
                // empty URL or a closed activity does nothing.
                if (isActivityUnavailable(activity) || info == null || TextUtils.isEmpty(info.getSchemaUrl())) return;
                openUrl(activity, info.getSchemaUrl());
            }

            @Override
            public void onError(String msg) {
                // A failed config fetch is only logged.
                logger.error("openFollowPage fail: {}", msg);
            }
        });
    }

    // ---- Sharing and mail.

    public static void shareToMoreApps(Activity activity, String text) {
        if (isActivityUnavailable(activity)) return;
        // A system chooser with the app's share subject.
        shareText(activity, text);
    }

    public static void sendFeedbackEmail(Activity activity, String title, String content) {
        if (isActivityUnavailable(activity)) return;
        // Only ActivityNotFoundException from sendEmail becomes a toast; any other exception
        // reaches the caller.
        try {
            sendEmail(activity, title, content);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(2132019410), Toast.LENGTH_LONG).show();
        }
    }

    // ---- Keyboard and transitions.

    public static void startChatInputKeyboard(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        // The keyboard needs a focused view to attach to, so without one the method returns.
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT marks this as an implicit request rather than one the user forced.
            imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void startHideInputPanel(Activity activity) {
        // Only null is tested, so this also works while the activity is finishing. Without a
        // focused view there is no window token to hide from.
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        if (focus == null) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Leaving a form: the keyboard is closed before the screen goes.
     */
    public static void handleBack(Activity activity) {
        // Only hides the keyboard; finishing is left to the caller.
        startHideInputPanel(activity);
    }

    /**
     * Store pages slide down when they close (they slide up on open).
     */
    public static void applyFinishTransition(Activity activity) {
        if (activity == null) return;
        // overridePendingTransition has to run right after finish() to affect the closing
        // animation.
        activity.overridePendingTransition(R.anim.anim_stay, R.anim.anim_slide_out_down);
    }

    public static void onActivityFinish(Activity activity) {
        // Same transition pair, so it too belongs right after finish().
        applyFinishTransition(activity);
    }

    // ---- Ads.

    public static void startRewardedAds(Activity activity, String source, String showScene) {
        // A null or empty source makes this a no-op.
        startRewardedAdsActivity(activity, source, showScene);
    }

    public static void startNoticeRewardAd(Activity activity, String source, String showScene) {
        startRewardedAdsActivity(activity, source, showScene);
    }

    public static void showRewardAd(Activity activity, String source, String showScene) {
        startRewardedAdsActivity(activity, source, showScene);
    }

    public static void showMaxInterstitialAd(String showScene) {
        // Started from the application context with NEW_TASK.
        startMaxInterstitialAdActivity(showScene);
    }

    // ---- Chat.

    public static void startChatMessage(Context context, CombinedConversationWrapper wrapper) {
        // Greeting form: isMenu, isEnterFromList and greeting all true.
        startChatMessageActivity(context, wrapper);
    }

    public static void startChatMessage(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList, String from) {
        startChatMessageActivity(context, wrapper, isEnterFromList, from);
    }

    public static void startChatMessageAutoMenu(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList, String from) {
        // The same launch as startChatMessage with list flag and source; isMenu true comes from
        // the four-argument form.
        startChatMessageActivity(context, wrapper, isEnterFromList, from);
    }

    public static void openConversation(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList) {
        // Empty from.
        startChatMessageActivity(context, wrapper, isEnterFromList, "");
    }

    public static void openConversation(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList, String from) {
        startChatMessageActivity(context, wrapper, isEnterFromList, from);
    }

    public static void startConversationActivity(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList) {
        startChatMessageActivity(context, wrapper, isEnterFromList, "");
    }

    public static void openChat(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList) {
        startChatMessageActivity(context, wrapper, isEnterFromList, "");
    }

    public static void startChatMessageWithCoupon(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList, boolean isDirectCall, CallCouponTicket ticket) {
        // Coupon form: isMenu true and an empty from.
        startChatMessageActivity(context, wrapper, isEnterFromList, isDirectCall, ticket);
    }

    public static void startChatMessageForMatch(Context context, OldMatchUser matchUser) {
        // Match form: only the match JSON is sent.
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void openChat(Context context, OldMatchUser matchUser) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void startChatActivity(Context context, OldMatchUser matchUser) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void openMatchChat(Context context, OldMatchUser matchUser) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void openMatchUserConversation(Context context, OldMatchUser matchUser) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void openNewConversation(Context context, OldMatchUser matchUser) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    public static void startMatchChatMessage(Context context, OldMatchUser matchUser, boolean isEnterFromList, String from) {
        startChatMessageActivityWithMatch(context, matchUser);
    }

    /**
     * Opens the conversation with the given id, looked up in the local conversation list.
     */
    public static void openPage(Activity activity, String conversationId) {
        // The lookup is asynchronous and the chat opens only in the callback.
        ConversationHelper.getInstance().getConversationById(conversationId, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper wrapper) {
                // A missing conversation or a closed activity ends silently.
                if (isActivityUnavailable(activity) || wrapper == null) return;
                startChatMessageActivity(activity, wrapper, false, "");
            }

            @Override
            public void onError(String msg) {
                // Lookup errors are only logged.
                logger.error("openPage fail: {}", msg);
            }
        });
    }

    /**
     * A push about a host now online opens the chat with that host, marked as coming from the
     * push.
     */
    public static void startPcOnlineChatActivity(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList) {
        // isMenu true, direct call off, and from set to pc_online_push.
        startChatMessageActivity(context, wrapper, true, isEnterFromList, false, "pc_online_push");
    }

    // ---- Calls.

    public static void startVideoCall(Activity activity, CombinedConversationWrapper wrapper, boolean isAutoRequest) {
        startVideoCallActivity(activity, wrapper, isAutoRequest);
    }

    public static void startVideoCall(Activity activity, OldMatchUser user, Bundle extras) {
        // A caller's extras bundle is modified in place with MATCH_DATA and AUTO_REQUEST.
        startVideoCallActivity(activity, user, extras);
    }

    public static void startVideoCallForMatch(Activity activity, OldMatchUser user, Bundle extras) {
        startVideoCallActivity(activity, user, extras);
    }

    public static void startPrivateCall(Activity activity, OldMatchUser user, Bundle extras) {
        startVideoCallActivity(activity, user, extras);
    }

    public static void startMatchUserCallActivity(Activity activity, OldMatchUser user, Bundle extras) {
        startVideoCallActivity(activity, user, extras);
    }

    public static void startVideoCallWithCoupon(Activity activity, CombinedConversationWrapper wrapper, boolean isAutoRequest, boolean isFreeCall, CallCouponTicket ticket) {
        // Input and interval checks as in the coupon form above; IS_FREE_CALL is always written.
        startVideoCallActivity(activity, wrapper, isAutoRequest, isFreeCall, ticket);
    }

    public static void startVideoCallFromPcgirlRecommend(Activity activity, OldMatchUser user) {
        // Same shared two-second interval check as the other call starts.
        startPcGirlRecommendVideoCall(activity, user);
    }

    public static void startVideoAnswer(Context context, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, SpeechTextConfig config) {
        startVideoAnswerActivity(context, wrapper, channelKey, channelName, isAccepted, config);
    }

    public static void startVideoAnswer(Context context, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, String speechText) {
        // Raw string form: the text is stored as given under SPEECH_TEXT_CONFIG.
        startVideoAnswerActivityWithSpeechText(context, wrapper, channelKey, channelName, isAccepted, speechText);
    }

    public static void startVideoAnswerWithBundle(Context context, Bundle bundle) {
        // The bundle becomes the extras unchanged.
        startVideoAnswerActivity(context, bundle);
    }

    public static void startAcceptedVideoCall(Context context, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, SpeechTextConfig config) {
        startVideoAnswerActivity(context, wrapper, channelKey, channelName, isAccepted, config);
    }

    /**
     * An incoming voice call from a match: the answer screen with the sender's and the match's
     * channel ids, whether it is taken at once, and where the invite came from.
     */
    public static void startVoiceCall(Context context, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, String acceptPath) {
        // A null context or wrapper does nothing.
        if (context == null || wrapper == null) return;
        Intent intent = new Intent(context, VoiceAnswerActivity.class);
        // NEW_TASK lets this start outside an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonConverter.toJson(wrapper));
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putBoolean("is_accepted", isAccepted);
        // acceptPath goes under ACCEPT_PATH, next to the same channel, data and accepted keys the
        // video answer screen gets.
        bundle.putString("ACCEPT_PATH", acceptPath);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // ---- Stores.

    public static void openStore(Activity activity, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        // Config-driven split: the native store opens with result code 111, or the festival web
        // page opens.
        startStoreActivityForPurchase(activity, source, storeTip, showStore);
    }

    public static void openStore(Activity activity, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip, String storeEnter) {
        // storeEnter reaches only the native quick recharge; the web path sends store_enter from
        // the enum's tag.
        startQuickRechargeForPurchase(activity, source, current, fee, sourceTag, storeTip, storeEnter);
    }

    public static void startStore(Activity activity, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        startStoreActivityForPurchase(activity, source, storeTip, showStore);
    }

    public static void startStore(Fragment fragment, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        // Fragment form: if the native store is chosen, result code 111 goes to the fragment.
        startStoreActivityForPurchase(fragment, source, storeTip, showStore);
    }

    public static void startStoreForPurchase(Activity activity, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        startStoreActivityForPurchase(activity, source, storeTip, showStore);
    }

    public static void startStoreFromFragment(Fragment fragment, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        startStoreActivityForPurchase(fragment, source, storeTip, showStore);
    }

    public static void openStoreForResult(Fragment fragment, AppConstant.EnterSource source, StoreTip storeTip, boolean showStore) {
        startStoreActivityForPurchase(fragment, source, storeTip, showStore);
    }

    public static void startStorePage(Activity activity, String entrance) {
        if (isActivityUnavailable(activity)) return;
        // Skips the config check and opens the native store with StoreTip.common.
        startStoreActivity(activity, entrance, StoreTip.common, false);
    }

    /**
     * The store opened from a tip about another user (uid) in a match.
     */
    public static void openStoreFromSource(Activity activity, String entrance, String uid) {
        // uid is only logged; the store gets just the entrance.
        logger.debug("openStoreFromSource {} uid={}", entrance, uid);
        startStorePage(activity, entrance);
    }

    public static void startStoreOrFestival(Activity activity, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip) {
        // Empty storeEnter and showStore true on the native path.
        startQuickRechargeForPurchase(activity, source, current, fee, sourceTag, storeTip);
    }

    public static void openGemStore(Activity activity, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchase(activity, source, current, fee, sourceTag, storeTip);
    }

    public static void startStoreWithFestival(Activity activity, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip, String storeEnter) {
        startQuickRechargeForPurchase(activity, source, current, fee, sourceTag, storeTip, storeEnter);
    }

    public static void startStoreWithProduct(Activity activity, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip, String storeEnter) {
        startQuickRechargeForPurchase(activity, source, current, fee, sourceTag, storeTip, storeEnter);
    }

    public static void showRechargeStore(Fragment fragment, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip, boolean showStore) {
        // The quick-recharge result goes to the host activity, not the fragment.
        startQuickRechargeForPurchase(fragment, source, current, fee, sourceTag, storeTip, showStore);
    }

    public static void startStoreFragmentRecharge(Fragment fragment, AppConstant.EnterSource source, int current, int fee, String sourceTag, StoreTip storeTip, boolean showStore) {
        startQuickRechargeForPurchase(fragment, source, current, fee, sourceTag, storeTip, showStore);
    }

    public static void startQuickRechargeFragment(Fragment fragment, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        // The channel string is used unchanged on both the native and web paths.
        startQuickRechargeForPurchaseWithChannel(fragment, channel, current, fee, sourceTag, storeTip);
    }

    public static void startStoreForResult(Fragment fragment, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchaseWithChannel(fragment, channel, current, fee, sourceTag, storeTip);
    }

    public static void startStoreFromSource(Fragment fragment, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchaseWithChannel(fragment, channel, current, fee, sourceTag, storeTip);
    }

    public static void startQuickRechargeFromName(Activity activity, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchaseWithChannel(activity, channel, current, fee, sourceTag, storeTip);
    }

    public static void openRechargeWithTask(Activity activity, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchaseWithChannel(activity, channel, current, fee, sourceTag, storeTip);
    }

    /**
     * Recharge for a pending task order: the sku and order id ride along as the quick recharge's
     * current/fee pair, and the task amount as its tag.
     */
    public static void openStoreForTask(Activity activity, AppConstant.EnterSource source, int specificSku, int taskOrderId, String taskAmount, StoreTip storeTip) {
        // specificSku and taskOrderId arrive under CURRENT and FEE, and taskAmount under GIFTNAME,
        // only on the native path. The web store gets none of them.
        startQuickRechargeForPurchase(activity, source, specificSku, taskOrderId, taskAmount, storeTip);
    }

    public static void startOneLifeLimitTimeProduct(Activity activity, AppConstant.EnterSource source) {
        // No activity check on this path.
        startOneLifeLimitTimeProductActivity(activity, source);
    }

    public static void startLimitTimeStore(Activity activity, AppConstant.EnterSource source) {
        startOneLifeLimitTimeProductActivity(activity, source);
    }

    public static void startOneLifeLimitStore(Activity activity, AppConstant.EnterSource source) {
        if (isActivityUnavailable(activity)) return;
        // Adds the activity check before the limited-time product screen, which returns under code
        // 111.
        startOneLifeLimitTimeProductActivity(activity, source);
    }

    public static void openLimitProductStore(Activity activity, AppConstant.EnterSource source) {
        startOneLifeLimitStore(activity, source);
    }

    public static void startLimitProductActivity(Activity activity, AppConstant.EnterSource source) {
        startOneLifeLimitStore(activity, source);
    }

    public static void startVcpStore(Context context, String sourceType, boolean isDialog) {
        // No anchor and no selection, with position 0.
        startVcpStoreActivity(context, sourceType, isDialog, 0);
    }

    public static void startVcpStoreSimple(Context context, String sourceType, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, isDialog, svipUnreadPosition);
    }

    public static void openVcpStore(Context context, String sourceType, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, isDialog, svipUnreadPosition);
    }

    public static void startVcpStoreWithAnchor(Context context, String sourceType, String anchorKey, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, anchorKey, isDialog, svipUnreadPosition);
    }

    public static void openVcpStoreDetail(Context context, String sourceType, String anchorKey, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, anchorKey, isDialog, svipUnreadPosition);
    }

    public static void startNoAdActivity(Context context, String sourceType, String anchorKey, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, anchorKey, isDialog, svipUnreadPosition);
    }

    public static void startMatchEnter(Context context, String sourceType, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, isDialog, svipUnreadPosition);
    }

    public static void openVipStore(Context context, String sourceType) {
        // Full-page form with position 0 and no anchor.
        startVcpStoreActivity(context, sourceType, false, 0);
    }

    public static void openVipStore(Context context, String sourceType, String anchorKey, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, anchorKey, isDialog, svipUnreadPosition);
    }

    /**
     * Prime is the VCP subscription (see handleLink's "prime" routes).
     */
    public static void startPrimeActivity(Activity activity, String sourceType) {
        if (isActivityUnavailable(activity)) return;
        // Non-dialog VCP store with position 0.
        startVcpStoreActivity(activity, sourceType, false, 0);
    }

    public static void openPrimeActivity(Activity activity, String sourceType) {
        startPrimeActivity(activity, sourceType);
    }

    /**
     * The prime free-gems package guide: the VCP store as a dialog.
     */
    public static void showPrimeGemsGuide(Activity activity, String sourceType) {
        if (isActivityUnavailable(activity)) return;
        // isDialog true picks the dialog transition, since an Activity is passed.
        startVcpStoreActivity(activity, sourceType, true, 0);
    }

    public static void startVipStore(Activity activity, String sourceType) {
        if (isActivityUnavailable(activity)) return;
        // A separate VIP screen, not the VCP store. The source key comes from VIPStoreActivity's
        // own constant.
        Intent intent = new Intent(activity, VIPStoreActivity.class);
        intent.putExtra(VIPStoreActivity.SOURCE_TYPE, sourceType);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772027);
    }

    public static void startVipActivity(Activity activity, String sourceType) {
        startVipStore(activity, sourceType);
    }

    public static void startHiPlusActivity(Activity activity, String sourceType, boolean isDialog) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, HiPlusStoreActivity.class);
        intent.putExtra("SOURCE_TYPE", sourceType);
        intent.putExtra("IS_DIALOG", isDialog);
        activity.startActivity(intent);
        // isDialog picks the enter transition; the exit is the same either way.
        activity.overridePendingTransition(isDialog ? 2130772019 : 2130772024, 2130772027);
    }

    public static void startHiStore(Activity activity, String sourceType, boolean isDialog) {
        startHiPlusActivity(activity, sourceType, isDialog);
    }

    public static void startPurchaseActivity(Activity activity, String sourceType, boolean isDialog) {
        startHiPlusActivity(activity, sourceType, isDialog);
    }

    public static void startSpotlightStore(Context context, String source) {
        Intent intent = new Intent(context, SpotlightStoreActivity.class);
        intent.putExtra("source", source);
        // NEW_TASK is added only when context is not an Activity, which is what allows a
        // non-Activity start.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void openSpotlightStore(Activity activity, String source) {
        if (isActivityUnavailable(activity)) return;
        startSpotlightStore(activity, source);
    }

    public static void startSuperMsgStore(Activity activity, String avatarUrl, String firstName, String type, String source) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, SupMsgStoreActivity.class);
        // Avatar, first name, type and source travel as plain string extras, not JSON.
        intent.putExtra("AVATAR_URL", avatarUrl);
        intent.putExtra("FIRST_NAME", firstName);
        intent.putExtra("TYPE", type);
        intent.putExtra("SOURCE", source);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startLikeStore(Activity activity, String avatarUrl, String firstName, String source) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, LikeMeStoreActivity.class);
        // Same extras as the super-message store, without TYPE.
        intent.putExtra("AVATAR_URL", avatarUrl);
        intent.putExtra("FIRST_NAME", firstName);
        intent.putExtra("SOURCE", source);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startLikeStoreActivity(Activity activity, String avatarUrl, String firstName, String source) {
        startLikeStore(activity, avatarUrl, firstName, source);
    }

    public static void openStore(Activity activity, String entrance) {
        startStorePage(activity, entrance);
    }

    public static void startStoreActivity(Activity activity, String entrance) {
        startStorePage(activity, entrance);
    }

    public static void openConversation(Context context, CombinedConversationWrapper wrapper) {
        // Not entered from the list, with an empty from.
        startChatMessageActivity(context, wrapper, false, "");
    }

    public static void openConversation(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList, boolean isDirectCall) {
        // Menu true, empty from and no greeting.
        startChatMessageActivity(context, wrapper, true, isEnterFromList, isDirectCall, "");
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper wrapper, boolean isEnterFromList) {
        startChatMessageActivity(context, wrapper, isEnterFromList, "");
    }

    /**
     * Back into a video call that was going on (from a push or a restored screen): the answer
     * screen with the channel and the speech-text config as JSON.
     */
    public static void startVideoCallActivity(Activity activity, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, String speechTextConfig) {
        // Starts VideoAnswerActivity through the string-config launcher. Unlike the
        // VideoCallActivity starts, it does not consult isCallIntervalPassed.
        if (isActivityUnavailable(activity) || wrapper == null) return;
        startVideoAnswerActivityWithSpeechText(activity, wrapper, channelKey, channelName, isAccepted, speechTextConfig);
    }

    public static void startVideoCall(Activity activity, CombinedConversationWrapper wrapper, String channelKey, String channelName, boolean isAccepted, String speechTextConfig) {
        startVideoCallActivity(activity, wrapper, channelKey, channelName, isAccepted, speechTextConfig);
    }

    /**
     * The user's own profile, opened from their item in a list.
     */
    public static void startProfileActivity(Activity activity, String source) {
        if (isActivityUnavailable(activity)) return;
        // Opens EditProfileActivity with the given source under SOURCE_TYPE.
        startEditProfileActivity(activity, source);
    }
}
