package com.quasaza.chacha.app.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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

    private static long lastCallTimeMillis = 0L;

    public static void startLanguageProfileActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, LanguageProfileActivity.class);
        intent.putExtra("source", source);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startProfileQuestionActivity(Activity activity, ProfileQuestion profileQuestion) {
        Intent intent = new Intent(activity, ProfileQuestionActivity.class);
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
        intent.putExtra("type", from);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startRedeemInfoActivity(Activity activity, String source) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, RedeemInfoActivity.class);
        intent.putExtra(RedeemInfoActivity.SOURCE_KEY, source);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startResumeAccountActivity(Activity activity, long userId) {
        Intent intent = new Intent(activity, ResumeAccountActivity.class);
        intent.putExtra("DATA", userId);
        activity.startActivity(intent);
    }

    public static void startRewardedAdsActivity(Activity activity, String source, String showScene) {
        if (isActivityUnavailable(activity) || TextUtils.isEmpty(source)) {
            return;
        }
        Intent intent = new Intent(activity, RewardedAdsActivity.class);
        intent.putExtra("from", source);
        intent.putExtra("source", showScene);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startSettingAccountActivity(Context context) {
        Intent intent = new Intent(context, SettingAccountActivity.class);
        context.startActivity(intent);
    }

    @SafeVarargs
    public static void launchWeb(String url, @javax.annotation.Nullable Pair<String, String>... params) {
        launchWebWithParam(url, null, params);
    }

    public static void startSettingNotificationsActivity(Context context) {
        Intent intent = new Intent(context, SettingNotificationsActivity.class);
        context.startActivity(intent);
    }

    public static void exitForLowVersion() {
        ToastUtils.showToast("Your app version is too low, update it.");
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
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, cls);
        activity.startActivity(intent);
    }

    public static void openSnapchat(Activity activity) {
        Uri uri = Uri.parse("snapchat://");
        Intent launchIntent = new Intent(Intent.ACTION_VIEW, uri);
        launchIntent.setPackage("com.snapchat.android");
        try {
            activity.startActivity(launchIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString3(2132019411), Toast.LENGTH_LONG).show();
        }
    }

    public static void startQuickRechargeForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        startQuickRechargeForPurchase(activity, channel, current, fee, sourceTag, storeTip, "");
    }

    public static void startStoreActivityForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, StoreTip storeTip, boolean showStore) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    ActivityUtil.startStoreActivity(activity, channel.name(), storeTip, showStore);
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

    public static void startQuickRechargeForPurchase(Activity activity, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip, String storeEnter) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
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
        if (fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
                    Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("STORE_CHANNEL", channel.name());
                    bundle.putSerializable("STORE_TIP", storeTip);
                    intent.putExtras(bundle);
                    fragment.startActivityForResult(intent, 111);
                    fragment.getActivity().overridePendingTransition(2130772024, 2130772027);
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

    public static void startQuickRechargeForPurchaseWithChannel(Activity activity, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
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

    public static void startAppDetailsSettings(Activity activity) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", CCApplication.getInstance().getPackageName(), null));
        activity.startActivityForResult(intent, 109);
    }

    public static void startQuickRechargeForPurchase(Fragment fragment, @NonNull AppConstant.EnterSource channel, int current, int fee, String sourceTag, StoreTip storeTip, boolean showStore) {
        if (fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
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
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, ResourceUtil.getString3(2132019003));
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, activity.getTitle()));
    }

    public static void startQuickRechargeForPurchaseWithChannel(Fragment fragment, String channel, int current, int fee, String sourceTag, StoreTip storeTip) {
        if (fragment == null || fragment.getActivity() == null || isActivityUnavailable(fragment.getActivity())) {
            return;
        }
        Activity activity = fragment.getActivity();
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation info) {
                if (isActivityUnavailable(activity)) return;
                if (info.isNativeFestival()) {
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
        PermissionUtil.checkUriAsync(inputUri, () -> cropImage(activity, inputUri, outputUri));
    }

    public static void startAgeBanNoticeDialog(Activity activity, long unionId) {
        Intent intent = new Intent(activity, AgeBanNoticeDialog.class);
        intent.putExtra("union_uid", unionId);
        activity.startActivity(intent);
    }

    public static void startCropActivity(Fragment fragment, Uri inputUri, Uri outputUri) {
        if (fragment.getContext() == null) return;
        PermissionUtil.checkUriAsync(inputUri, () -> cropImage(fragment, inputUri, outputUri));
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startUpgradeActivity(Activity activity) {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @SuppressLint("WrongConstant")
            @Override
            public void onFetched(AppConfigInformation info) {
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
                        logger.error("startUpgradeActivity error", exception);
                        FirebaseCrashlytics.getInstance().recordException(exception);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                //do nothing
            }
        });
    }

    public static void startCameraActivity(Activity activity, File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(activity, "com.quasaza.chacha.app.content.FileProvider", file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            activity.startActivityForResult(intent, 106);
        } catch (Exception e) {
            logger.error("startCameraActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startVcpStoreActivity(Context context, String sourceType, String anchorKey, String selectionKey, boolean isDialog, int svipUnreadPosition) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                if (context == null) {
                    return;
                }

                Intent intent;
                if (SVipPlusExperimentHelper.getInstance().isPlusExperimentEnabled()) {
                    intent = new Intent(context, HollaPlusStoreActivity.class);
                } else {
                    intent = new Intent(context, NewVCPStoreActivity.class);

                }
                if (sourceType != null) {
                    intent.putExtra("SOURCE_TYPE", sourceType);
                }
                if (anchorKey != null) {
                    intent.putExtra("ANCHOR_KEY", anchorKey);
                }
                intent.putExtra("SVIP_POSITION", svipUnreadPosition);
                intent.putExtra("SELETCTION_ID_KEY", selectionKey);
                intent.putExtra("IS_DIALOG", isDialog);
                if (context instanceof Activity) {
                    context.startActivity(intent);
                    if (isDialog) {
                        ((Activity) context).overridePendingTransition(2130772019, 2130772027);
                    } else {
                        ((Activity)context).overridePendingTransition(2130772024, 2130772027);
                    }
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    public static void startCameraActivity(Fragment fragment, File file) {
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
        startVcpStoreActivity(context, sourceType, anchorKey, null, isDialog, svipUnreadPosition);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isEnterFromList, String from) {
        startChatMessageActivity(context, combinedConversationWrapper, true, isEnterFromList, false, from);
    }

    public static void startVcpStoreActivity(Context context, String sourceType, boolean isDialog, int svipUnreadPosition) {
        startVcpStoreActivity(context, sourceType, null, isDialog, svipUnreadPosition);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isEnterFromList, boolean isDirectCall, CallCouponTicket couponTicket) {
        startChatMessageActivity(context, combinedConversationWrapper, true, isEnterFromList, isDirectCall, "", false, couponTicket);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull Bundle bundle) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isMenu, boolean isEnterFromList, boolean isDirectCall, String from) {
        startChatMessageActivity(context, combinedConversationWrapper, isMenu, isEnterFromList, isDirectCall, from, false, null);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull String channelKey, @NonNull String channelName, boolean isAccepted, SpeechTextConfig config) {
        startVideoAnswerActivity(context, combinedConversationWrapper, channelKey, channelName, isAccepted, config, false);
    }

    public static void startGalleryActivity(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            activity.startActivityForResult(Intent.createChooser(intent, "Select Image"), 105);
        } catch (Exception e) {
            logger.error("startGalleryActivity error", e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public static void startGenderVerifyActivity(Activity activity) {
        Intent intent = new Intent(activity, GenderVerifyActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 119);
    }

    public static void startGiftWallActivity(NearbyCardUser user) {
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, GiftWallActivity.class);
        intent.putExtra("WALL_USER", GsonConverter.toJson(user));
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772028);
    }

    public static void startMaxInterstitialAdActivity(String showScene) {
        Intent intent = new Intent(CCApplication.getInstance(), MaxInterstitialAdActivity.class);
        intent.putExtra("SHOW_SCENE", showScene);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    public static void startInvalidDeviceAgeActivity(final Activity activity, final long duration) {
        Intent intent = new Intent(activity, InvalidDeviceAgeActivity.class);
        intent.putExtra("BLOCK_DAYS", duration);
        activity.startActivity(intent);
    }

    public static void startLoginActivity(final Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void shareToWhatsApp(final Activity activity, String textToShare) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString3(2132019410), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            //nothing
        }
    }

    public static void startLuckyWheelActivity(Fragment fragment, final AppConstant.LotterySource from) {
        if (fragment.getContext() == null) return;
        Intent intent = new Intent(fragment.getContext(), LuckyWheelActivity.class);
        intent.putExtra("param_source", from.name());
        fragment.startActivity(intent);
    }

    public static void handleLink(BaseActivity activity, final String uri) {
        if (isActivityUnavailable(activity)) {
            return;
        }

        if (TextUtils.isEmpty(uri)) {
            return;
        }

        if (URLUtil.isNetworkUrl(uri)) {
            if(uri.contains("#")){
                startWebViewActivity(activity, uri + "?token=" + CurrentUserHelper.getInstance().getCurrentUserToken() + "&lang=" + DeviceUtil.getBaseLanguage(), "");
            } else { // normal url
                launchWeb(uri);
            }
        } else { // deep link or custom scheme
            Uri result = Uri.parse(uri);
            String scheme = result.getScheme();
            if ("holla".equals(scheme)) {
                switch (uri) {
                    case "holla://discover":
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
                    case "holla://chat?page=hollabigr":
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
                        if (DeviceUtil.isProductionBuild()) {
                            startVcpStoreActivity(activity, "me_banner", false, 0);
                        }
                        break;
                    case "holla://me?page=buy":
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
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.msg);
                        break;
                    case "holla://me?page=backpack&action=avatar":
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
                        startMainActivity(activity, "GO_TO_VIDEO", true);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "telebird://match/daily_reward":
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.msg);
                        break;
                    case "telebird://match/store":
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
                    case "find/refreshguide":
                    case "find/supermsg/guide":
                        startMainActivity(activity, "GO_TO_FIND");
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "find/match":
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
                    case "find":
                    case "discover/text":
                        startMainActivity(activity, "GO_TO_TEXT_MATCH", false);
                        if (!(activity instanceof MainActivity)) {
                            activity.finish();
                        }
                        break;
                    case "discover/changeGender":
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
                        startLanguageProfileActivity(activity, "daily_task");
                        break;
                    case "me/prime":
                        if (DeviceUtil.isProductionBuild()) {
                            startVcpStoreActivity(activity, "me_banner", false, 0);
                        }
                        break;
                    case "me/store":
                        startStoreActivityForPurchase(activity, AppConstant.EnterSource.me, StoreTip.common, false);
                        break;
                    case "me/daily_reward":
                        startMissionRewardActivity(activity, AppConstant.MissionRewardEnterSource.push);
                        break;
                    case "me/backpack/item":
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
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        emailIntent.putExtra(Intent.EXTRA_TEXT, content);
        emailIntent.setSelector(emailSelectorIntent);
        activity.startActivity(Intent.createChooser(emailIntent, "Send email"));
    }

    public static void startMainActivity(Activity activity) {
        launchActivity(activity, MainActivity.class);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void startMainActivity(Activity activity, String targetPage) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", targetPage);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void startMainActivity(Activity activity, String targetPage, boolean autoStart) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("TARGET", targetPage);
        intent.putExtra("AUTO_START", autoStart);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void restartMainActivity(Activity activity) {
        Intent intent = new Intent(CCApplication.getInstance(), MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772034, 2130772038);
    }

    public static void openSocialMediaLink(MediaLink user, String from) {
        if (user == null) return;
        Activity activity = CCApplication.getInstance().getCurrentActivity();
        if (isActivityUnavailable(activity)) {
            return;
        }
        openUrl(activity, user.getLink());
        StatisticUtils.create("SOCIAL_MEDIA_CLICK").addParam("source", from).addParam("app_name", user.getTitle()).track2();
    }

    public static void shareToMessenger(Activity activity, String textToShare) {

        if (isActivityUnavailable(activity)) return;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, textToShare);
        intent.setType("text/plain");
        intent.setPackage("com.facebook.orca");

        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString3(2132019410), Toast.LENGTH_LONG).show();
        }
    }

    public static void startMissionRewardActivity(Activity activity, AppConstant.MissionRewardEnterSource from) {
        if (isActivityUnavailable(activity)) return;
        Intent intent = new Intent(activity, MissionRewardActivity.class);
        intent.putExtra("param_source", from.name());
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772024, 2130772029);
    }

    public static void startMyPreviewCardActivity(Activity activity) {
        Intent intent = new Intent(activity, MyPreviewCardActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772066, 2130772076);
    }

    public static void startOneLifeLimitTimeProductActivity(Activity activity, AppConstant.EnterSource enterSource) {
        Intent intent = new Intent(activity, OneLifeLimitTimeProductActivity.class);
        intent.putExtra("STORE_CHANNEL", enterSource.name());
        activity.startActivityForResult(intent, 111);
    }

    public static void startPhotoSelectorActivity(Context context, int maxSelectCount) {
        Intent intent = new Intent(context, PhotoSelectorActivity.class);
        intent.putExtra("add_count", maxSelectCount);
        ((Activity)context).startActivityForResult(intent, 115);
    }

    public static void startPhotoSingleSelectorActivity(Context context) {
        Intent intent = new Intent(context, PhotoSingleSelectorActivity.class);
        ((Activity)context).startActivityForResult(intent, 115);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper, boolean isMenu, boolean isEnterFromList, boolean isDirectCall, String from, boolean isGreeting, CallCouponTicket couponTicket) {
        if (context == null) return;

        Intent intent = new Intent(context, ChatMessageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("NEW_CHAT_MESSAGE_CONVERSATION", GsonConverter.toJson(combinedConversationWrapper));
        bundle.putBoolean("Menu", isMenu);
        bundle.putBoolean("isEnterFromList", isEnterFromList);
        bundle.putBoolean("isDirectCall", isDirectCall);
        bundle.putString("from", from);
        bundle.putBoolean("greeting", isGreeting);
        intent.putExtras(bundle);

        if (couponTicket != null) {
            intent.putExtra("call_coupon_ticket", couponTicket);
        }
        context.startActivity(intent);
    }

    public static void startVideoAnswerActivity(@NonNull Context context, @NonNull CombinedConversationWrapper combinedConversationWrapper, @NonNull String channelKey, @NonNull String channelName, boolean isAccepted, SpeechTextConfig config, boolean isSupportEngineEx) {
        Intent intent = new Intent(context, VideoAnswerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("data", GsonConverter.toJson(combinedConversationWrapper));
        bundle.putString("channel_key", channelKey);
        bundle.putString("channel_name", channelName);
        bundle.putString("SPEECH_TEXT_CONFIG", GsonConverter.toJson(config));
        bundle.putBoolean("is_accepted", isAccepted);
        bundle.putBoolean("USE_ENGINE_EX", isSupportEngineEx);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivityWithMatch(Context context, OldMatchUser matchUser) {
        if (context == null) return;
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
        bundle.putString("SPEECH_TEXT_CONFIG", speechText);
        bundle.putBoolean("is_accepted", isAccepted);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChatMessageActivity(Context context, CombinedConversationWrapper combinedConversationWrapper) {
        startChatMessageActivity(context, combinedConversationWrapper, true, true, false, "", true, null);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull CombinedConversationWrapper conversationWrapper, boolean isAutoRequest) {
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
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130772019, 2130772027);
    }

    public static void startStoreActivity(Activity activity, @NonNull String entrance, @Nullable StoreTip storeTip, boolean fromPurchase) {
        Intent intent = new Intent(CCApplication.getInstance(), StoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("STORE_CHANNEL", entrance);
        bundle.putSerializable("STORE_TIP", storeTip);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(2130772024, 2130772026);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull CombinedConversationWrapper conversationWrapper, boolean isAutoRequest, boolean isFreeCall, CallCouponTicket couponTicket) {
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
        intent.putExtra("extra", avatar);
        intent.putExtra("union_uid", unionId);
        activity.startActivity(intent);
    }

    public static void startVideoCallActivity(@NonNull Activity activity, @NonNull OldMatchUser user, Bundle extrasBundle) {
        if (!isCallIntervalPassed()) {
            return;
        }
        Intent intent = new Intent(activity, VideoCallActivity.class);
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
        if (source != null) {
            intent.putExtra("SOURCE_TYPE", source);
        }
        context.startActivity(intent);
    }

    public static void startPcGirlRecommendVideoCall(@NonNull Activity activity, @NonNull OldMatchUser user) {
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
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putBoolean("IS_NEW_FESTIVAL", true);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 124);
    }

    public static void startWebViewActivity(Activity activity, String url, String title) {
        startWebViewActivity(activity, url, title, WebViewActivity.Style.Normal);
    }

    public static void startWebViewActivityForResult(Activity activity, String url, String title, int requestCode, boolean intentAction) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        bundle.putString("TITLE_TEXT", title);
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
        bundle.putBoolean("IS_NEW_FESTIVAL", intentAction);
        bundle.putBoolean("IS_VCP_WEB", isVcp);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startWebViewActivity(Activity activity, String url, String title, WebViewActivity.Style style) {
        if (isActivityUnavailable(activity)) {
            return;
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("LOAD_URL", url);
        if (!TextUtils.isEmpty(title)) {
            bundle.putString("TITLE_TEXT", title);
        }
        bundle.putSerializable("style", style);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startWelcomeActivity() {
        startWelcomeActivity(0, null);
    }

    public static void startWelcomeActivity(final int type, Bundle bundle) {
        Intent intent = new Intent(CCApplication.getInstance(), WelcomeActivity.class);
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("DIRECT_TYPE_AFTER_LOGIN", type);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CCApplication.getInstance().startActivity(intent);
    }

    private static void startQuickRechargeActivity(Activity activity, @NonNull String entrance, int current, int fee, String giftName, @Nullable StoreTip storeTip) {
        startQuickRechargeActivity(activity, entrance, current, fee, giftName, storeTip, "", true);
    }

    private static void startQuickRechargeActivity(Activity activity, @NonNull String entrance, int current, int fee, String giftName, @Nullable StoreTip storeTip, String storeEnter, boolean showStore) {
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
        activity.startActivityForResult(intent, 111);
        activity.overridePendingTransition(2130772017, 2130772027);
    }

    // Rejects calls that come within two seconds of the last accepted one
    public static boolean isCallIntervalPassed() {
        long callTimeInterval = TimeUtil.getCurrentTimeMillis() - lastCallTimeMillis;
        if (callTimeInterval < 2000L) {
            return false;
        }
        lastCallTimeMillis = TimeUtil.getCurrentTimeMillis();
        return true;
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    private static void cropImage(Activity activity, Uri inputUri, Uri outputUri) {
        if (activity.isFinishing()) {
            return;
        }
        UCrop.of(inputUri, outputUri)
                .withAspectRatio(1, 1)
                .start(activity);
    }

    private static void cropImage(Fragment fragment, Uri inputUri, Uri outputUri) {
        if (fragment.getContext() == null) return;
        UCrop.of(inputUri, outputUri)
                .withAspectRatio(1, 1)
                .start(fragment.getContext(), fragment);
    }

    @SafeVarargs
    public static void launchWebWithParam(final String url, @Nullable final WebViewActivity.Style style, @javax.annotation.Nullable final Pair<String, String>... pairs) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                Activity activity = CCApplication.getInstance().getCurrentActivity();
                if (activity == null || isActivityUnavailable(activity)) return;
                Uri uri = Uri.parse(url);

                HashMap<String, String> params = new HashMap<>();
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames != null) {
                    for (String name : queryParameterNames) {
                        params.put(name, uri.getQueryParameter(name));
                    }
                }
                if (pairs != null) {
                    for (Pair<String, String> pair : pairs) {
                        params.put(pair.getFirst(), pair.getSecond());
                    }
                }
                params.put("token", user.getToken());
                params.put("lang", DeviceUtil.getBaseLanguage());

                Uri.Builder uriBuilder = uri.buildUpon();
                uriBuilder.clearQuery();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (!TextUtils.isEmpty(entry.getKey())
                            && !TextUtils.isEmpty(entry.getValue())) {
                        uriBuilder.appendQueryParameter(entry.getKey(), entry.getValue());
                    }
                }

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
                logger.debug("launchWebWithParam: " + "url = " + url);
                ActivityUtil.startWebViewActivity(activity, webUrl, "", realStyle);
            }
        });
    }
}
