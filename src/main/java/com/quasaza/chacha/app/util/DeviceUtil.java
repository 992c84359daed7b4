/*
 * Collects device, locale and build facts for the app: language and right-to-left checks, country
 * codes, store availability, memory and screen checks, signs of root, and a persistent device
 * identifier. Most methods get a Context from the CCApplication singleton and read system
 * services, resources or Build fields on every call, so results can change between calls. The
 * device id is kept in SharedPrefUtils under "DEVICE_ID", and the keychain id, its MD5, under
 * "KEYCHAIN_ID". The language helpers all start from getAppLanguage, which prefers a stored
 * "DEFAULT_LANGUAGE" over the JVM default locale.
 */
package com.quasaza.chacha.app.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;

import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.sdks.ShumeiSdkHelper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.io.File;
import java.text.DateFormat;
import java.util.Locale;
import java.util.UUID;

import okio.Buffer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 获取设备相关信息
 */

public class DeviceUtil {
    private static final Logger logger = LoggerFactory.getLogger(DeviceUtil.class);
    /**
     * Paths whose existence isRooted takes as a sign of root: su binaries in common system and
     * data directories, plus a few other named binaries.
     */
    private static final String[] suPaths = {
            "/su",
            "/su/bin/su",
            "/sbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/data/local/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/system/bin/cufsdosck",
            "/system/xbin/cufsdosck",
            "/system/bin/cufsmgr",
            "/system/xbin/cufsmgr",
            "/system/bin/cufaevdd",
            "/system/xbin/cufaevdd",
            "/system/bin/conbb",
            "/system/xbin/conbb"
    };

    /**
     * Uses the app's chosen language from getAppLanguage, not the system locale. isDefaultLocaleRtl
     * is the one that checks Locale.getDefault.
     */
    public static boolean isRtlLanguage() {
        // Builds a locale from the language code alone, so "ar" gives right-to-left and "en" gives
        // left-to-right.
        Locale l = new Locale(DeviceUtil.getAppLanguage());
        return TextUtils.getLayoutDirectionFromLocale(l) == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isInChina() {
        // getCountryCode upper-cases its result and returns "" when the locale has no country, so
        // in that case this is false.
        return getCountryCode().equals("CN");
    }

    /**
     * Only an exact "zh" or the prefixes "zh-Hans" and "zh-Hant" match, so forms such as "zh_CN"
     * or "zh-CN" return false. Null and empty also return false.
     */
    public static boolean isChineseLanguage(String language) {
        if (!TextUtils.isEmpty(language)) {
            return language.equals("zh") ||
                    language.startsWith("zh-Hans") ||
                    language.startsWith("zh-Hant");
        }
        return false;
    }

    public static boolean isGooglePlayAvailable() {
        // Any result other than SUCCESS counts as unavailable, including services that are
        // missing, disabled or need an update.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(CCApplication.getInstance()) == ConnectionResult.SUCCESS;
    }

    public static boolean isLanguageDifferent(String oldLan, String newLan) {
        // Two languages count as the same when they are equal (both null included) or both
        // Chinese. For example, "zh" against "zh-Hant" gives false, "en" against "zh" gives true,
        // and null against "en" gives true.
        if (TextUtils.equals(oldLan, newLan) ||
                (isChineseLanguage(oldLan) && isChineseLanguage(newLan))) {
            return false;
        }
        return true;
    }

    /** Same as {@link #isRtlLanguage()}. */
    public static boolean isRtl() {
        return isRtlLanguage();
    }

    /** The local time zone's offset from UTC in whole hours. */
    public static int getTimezone() {
        return TimeUtil.getTimezone();
    }

    /** Same as {@link #getDeviceModel()}. */
    public static String getModel() {
        return getDeviceModel();
    }

    /**
     * Translation is offered only between two known languages that differ (Chinese variants
     * count as one language).
     */
    public static boolean isTranslateNeeded(String language, String otherLanguage) {
        return !TextUtils.isEmpty(language) && !TextUtils.isEmpty(otherLanguage)
                && isLanguageDifferent(language, otherLanguage);
    }

    /** Same as {@link #isTranslateNeeded}. */
    public static boolean isTranslatable(String language, String otherLanguage) {
        return isTranslateNeeded(language, otherLanguage);
    }

    /** Same as {@link #isTranslateNeeded}. */
    public static boolean isDifferentLanguage(String language, String otherLanguage) {
        return isTranslateNeeded(language, otherLanguage);
    }

    /** Purchases can be made on this device: Google Play services are available. */
    public static boolean isStoreAvailable() {
        return isGooglePlayAvailable();
    }

    /**
     * A device without a store: nothing can be bought here, so paid match filters are not kept
     * for users without a plan and no purchase is offered.
     */
    public static boolean isRestrictedDevice() {
        return !isStoreAvailable();
    }

    /** The VCP (subscription) entrance is shown only where the store is available. */
    public static boolean supportVcpEntrance() {
        return isStoreAvailable();
    }

    /** A low-RAM device (as the system says, or under 2 GB of memory). */
    public static boolean isLowEndDevice() {
        ActivityManager am = (ActivityManager) CCApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // The checks run in order: a missing ActivityManager returns false, and the system's
        // low-RAM flag wins next. After that, total memory must be known (above 0) and under 2
        // GiB; a totalMem of 0 is not counted as low-end.
        if (am == null) {
            return false;
        }
        if (am.isLowRamDevice()) {
            return true;
        }
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // The 2L keeps the product in long arithmetic: 2 * 1024^3 is 2147483648, one past
        // Integer.MAX_VALUE.
        return memoryInfo.totalMem > 0 && memoryInfo.totalMem < 2L * 1024 * 1024 * 1024;
    }

    /** A screen less than 640 dp high. */
    public static boolean isSmallScreen() {
        return CCApplication.getInstance().getResources().getConfiguration().screenHeightDp < 640;
    }

    /** A debug build (test-only tools are on). */
    public static boolean isDebugBuild() {
        return BuildConfig.IS_DEBUG_BUILD;
    }

    /**
     * Unlike isRtlLanguage, this reads the JVM default locale, so a stored app language has no
     * effect on it.
     */
    public static boolean isDefaultLocaleRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }



    /** A tablet: the screen's smallest width is at least 600 dp (Android's large-screen bucket). */
    public static boolean isTablet() {
        return CCApplication.getInstance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isSpecialModel() {
        // Compares against the formatted getDeviceModel() string (capitalized manufacturer, then
        // the model), case-sensitively. Each entry must therefore use that exact format, and the
        // model string is rebuilt for every comparison.
        return  "Samsung SM-A217F".equals(getDeviceModel()) ||
                "Vivo V2058".equals(getDeviceModel()) ||
                "Xiaomi Redmi Note 8".equals(getDeviceModel()) ||
         "Xiaomi Redmi Note 9 Pro".equals(getDeviceModel())||
        "Samsung SM-A125U".equals(getDeviceModel())||
        "Xiaomi M2004J19C".equals(getDeviceModel())||
                "OPPO CPH2127".equals(getDeviceModel())||
                "Xiaomi M2006C3MG".equals(getDeviceModel())||
                "Samsung SM-A107F".equals(getDeviceModel())||
                "OPPO CPH2185".equals(getDeviceModel())||
"Xiaomi M2006C3LG".equals(getDeviceModel())||
                "OPPO CPH1909".equals(getDeviceModel())||
                "Vivo Y11".equals(getDeviceModel())||
        "Xiaomi M2003J15SC".equals(getDeviceModel())||
                "Xiaomi Redmi Note 9S".equals(getDeviceModel());
    }

    public static boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) CCApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when there is no active network or when the active one is not of the Wi-Fi
        // type.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Writes only "DEVICE_ID"; the keychain id is left as it is.
     */
    private static void saveDeviceId(String deviceId) {
        SharedPrefUtils.getInstance().putString("DEVICE_ID", deviceId);
    }

    /**
     * Replaces each code point outside printable ASCII (32 to 126) with '?'. For example, "Café"
     * becomes "Caf?". When nothing needs replacing, the same input instance is returned without
     * copying. Input must not be null.
     */
    public static String sanitizeAscii(String input) {
        int i = 0;
        int length = input.length();
        while (i < length) {
            int c = input.codePointAt(i);
            if (c <= 31 || c >= 127) {
                Buffer out = new Buffer();
                // The prefix before the first bad code point is already known to be clean, so it
                // is copied as it is.
                out.writeUtf8(input, 0, i);
                while (i < length) {
                    c = input.codePointAt(i);
                    out.writeUtf8CodePoint(c <= 31 || c >= 127 ? '?' : c);
                    // Character.charCount steps over both halves of a surrogate pair, so one emoji
                    // becomes a single '?', not two.
                    i += Character.charCount(c);
                }
                return out.readUtf8();
            }
            i += Character.charCount(c);
        }
        return input;
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace, leaving the rest
     * untouched. Non-letters do not end the wait for a letter, so "xiaomi redmi" gives "Xiaomi
     * Redmi" while "2nd gen" gives "2Nd Gen". Null and empty input are returned as they are.
     */
    private static String capitalizeWords(String input) {
        if (TextUtils.isEmpty(input)) return input;
        char[] arr = input.toCharArray();
        boolean capitalizeNext = true;
        StringBuilder sb = new StringBuilder();
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            sb.append(c);
        }
        return sb.toString();
    }

    public static void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) CCApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        // If there is no clipboard service, nothing is copied and no toast is shown. The clip is
        // given an empty label.
        if (cm != null) {
            ClipData mClipData = ClipData.newPlainText("", content);
            cm.setPrimaryClip(mClipData);
            ToastUtils.showToast(R.string.copy_to_clipboard);
        }
    }

    public static boolean isCompatibleDevice(){
        // All three conditions must hold. Because of short-circuiting, the remote-config flag is
        // read only on API 29 and above.
        return  Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q &&FirebaseRemoteConfigHelper.getInstance().isEnableHdPreview() &&isSpecialModel();
    }


    public static boolean isProductionBuild(){
        // Any channel id other than 1007 counts as a production build.
        return BuildConfig.CHANNEL_ID.intValue() != 1007;
    }


    /**
     * 获取android id
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidId(){
        // Any exception from the lookup gives "". getDeviceId treats an empty value as having no
        // Android id.
        try {
            return  Settings.Secure.getString(CCApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 获取sim卡对应国家信息，或者网络对应国家信息
     */
    public static String getSimOrNetworkCountry(){
           TelephonyManager telephonyManager =  (TelephonyManager) CCApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager==null) {
            return "";
        }
        // The SIM country is preferred over the network country, and the result is upper-cased.
        // For example, SIM "" and network "us" give "US"; when both are empty, or there is no
        // TelephonyManager, the result is "".
        String simCountryIso = telephonyManager.getSimCountryIso();
        String networkCountryIso = telephonyManager.getNetworkCountryIso();
        String countryCode = "";
        if(!TextUtils.isEmpty(simCountryIso)){
            countryCode =  simCountryIso.toUpperCase();
        }else if(!TextUtils.isEmpty(networkCountryIso)){
            countryCode = networkCountryIso.toUpperCase();
        }
        return countryCode;
    }

    /**
     * 获取国家英文名
     */
    public static String getCountryName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        // The name is always in English, whatever the app language; for example, "DE" gives
        // "Germany".
        return new Locale("", countryCode).getDisplayCountry(Locale.ENGLISH);
    }

    /**
     * 获取Google广告ID
     */
    public static void fetchAdvertisingId(BaseGetObjectCallback<String> callback) {
        // The advertising id lookup blocks and must not run on the main thread, so it runs on
        // ThreadExecutor. The callback is invoked on that worker thread.
        ThreadExecutor.execute(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                // The pre and post hooks wrap the body for the performance instrumentation agent
                // and must stay paired.
                NBSRunnableInstrumentation.preRunMethod(this);
                AdvertisingIdClient.Info idInfo = null;
                try {
                    idInfo = AdvertisingIdClient.getAdvertisingIdInfo(CCApplication.getInstance());
                } catch (Exception e) {
                    // When the lookup throws, idInfo stays null and the callback receives
                    // "Emulator" through onFetched.
                    callback.onFetched("Emulator");
                }
                try {
                    String advertId = null;
                    // A null idInfo makes getId throw NullPointerException, which is reported as
                    // onError("Emulator").
                    advertId = idInfo.getId();
                    callback.onFetched(advertId);
                } catch (NullPointerException e) {
                    callback.onError("Emulator");
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }

    /**
     *  获取系统语言
     */
    public static String getSystemLanguage() {
        String language;
        try {
            // On API 24 and above this reads the first entry of the system locale list; on older
            // versions it reads the single system locale. Resources.getSystem ignores any
            // app-level locale override, and any exception gives "".
            language = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                    Resources.getSystem().getConfiguration().getLocales().get(0)
                    : Resources.getSystem().getConfiguration().locale).getLanguage();
        } catch (Exception e) {
            language = "";
        }
        return language;
    }

    public static String getDeviceId() {
        // On API 29 and above, a missing stored id is derived from the MD5 of the Android id, so
        // the same Android id gives the same device id again after preferences are cleared. A
        // random UUID is used only when the Android id is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String deviceId = getStoredDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                String androidId = getAndroidId();
                if (TextUtils.isEmpty(androidId)) {
                    deviceId = generateDeviceId();
                } else {
                    deviceId = MD5Util.md5(androidId);
                }
                // Both keys are written together so that getKeychainId returns the MD5 of this id.
                SharedPrefUtils.getInstance().putString("DEVICE_ID", deviceId);
                SharedPrefUtils.getInstance().putString("KEYCHAIN_ID", MD5Util.md5(deviceId));
            }
            return deviceId;
        }
        // Before API 29 the Android id is never used; a missing id is always a fresh random UUID.
        String deviceId = getStoredDeviceId();
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = generateDeviceId();
            saveDeviceId(deviceId);
        }
        return deviceId;
    }

    private static String getStoredDeviceId() {
        return SharedPrefUtils.getInstance().getString("DEVICE_ID");
    }

    public static String getAppLanguage() {
        // A non-empty stored "DEFAULT_LANGUAGE" wins; otherwise the JVM default locale's language
        // code is used, such as "en".
        String defaultLanguage = SharedPrefUtils.getInstance().getStringWithDefault("DEFAULT_LANGUAGE", "");
        if (!TextUtils.isEmpty(defaultLanguage)) {
            return defaultLanguage;
        }
        return Locale.getDefault().getLanguage();
    }

    public static String getKeychainId() {
        // Computing the keychain id may call getDeviceId, which can create the device id and write
        // "KEYCHAIN_ID" itself before this line stores the same value.
        String mKeychainId = SharedPrefUtils.getInstance().getString("KEYCHAIN_ID");
        if (TextUtils.isEmpty(mKeychainId)) {
            mKeychainId = MD5Util.md5(getDeviceId());
            SharedPrefUtils.getInstance().putString("KEYCHAIN_ID", mKeychainId);
        }
        return mKeychainId;
    }

    public static String getCountryCode() {
        // Each link of the null-check chain guards the next; if the application, resources,
        // configuration or locale is missing, or the country is empty, the result is "". This is
        // the UI locale's region, upper-cased ("us" gives "US"), not the SIM country.
        if (CCApplication.getInstance()!=null&&CCApplication.getInstance().getResources()!=null
        &&CCApplication.getInstance().getResources().getConfiguration()!=null
        &&CCApplication.getInstance().getResources().getConfiguration().locale!=null
        && !TextUtils.isEmpty(CCApplication.getInstance().getResources().getConfiguration().locale.getCountry())) {
            return CCApplication.getInstance().getResources().getConfiguration().locale.getCountry().toUpperCase();
        }
        return "";
    }

    public static String getCountryDisplayName(String countryCode) {
        if (TextUtils.isEmpty(countryCode)) {
            return "";
        }
        // The country name is localized into the app language; for example, "DE" with app language
        // "fr" gives "Allemagne".
        return new Locale("", countryCode).getDisplayCountry(new Locale(getAppLanguage()));
    }

    public static DateFormat getTimeFormat() {
        // Uses the short time style of the app language, not of the system locale.
        return DateFormat.getTimeInstance(DateFormat.SHORT, new Locale(DeviceUtil.getAppLanguage()));
    }

    public static String getLowerCaseLanguage() {
        return getAppLanguage().toLowerCase();
    }

    public static String getNetworkCountryIso() {
        // Unlike getSimOrNetworkCountry, this has no fallback and returns the value exactly as the
        // telephony service reports it, without upper-casing.
        return ((TelephonyManager) CCApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkCountryIso();
    }

    /**
     * Device lines appended to a support e-mail: user id, app version, device model, Android
     * version, app language and timezone, one per line.
     */
    public static String getDeviceInfo(long uid) {
        return "User ID: " + uid
                + "\nApp version: " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
                + "\nDevice: " + getDeviceModel()
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nLanguage: " + getAppLanguage()
                + "\nTimezone: " + getTimezone();
    }

    public static String getDeviceModel() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // The prefix check is case-sensitive. Manufacturer "samsung" with model "SM-A217F" gives
        // "Samsung SM-A217F"; when the model already starts with the manufacturer, only the model
        // is used, with its words capitalized.
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getBaseLanguage() {
        // Hyphens become underscores before splitting, so "zh-Hant" gives "zh" and "pt_BR" gives
        // "pt". An empty language gives "".
        return getLowerCaseLanguage().replace("-", "_").split("_")[0];
    }

    public static String getShumeiDeviceId(){
        return ShumeiSdkHelper.INSTANCE.getDeviceId();
    }

    public static String getSimCountryIso() {
        // Like getNetworkCountryIso, this returns the raw value with no fallback and no
        // upper-casing.
        return ((TelephonyManager) CCApplication.getInstance()
                .getSystemService(Context.TELEPHONY_SERVICE))
                .getSimCountryIso();
    }

    public static String generateDeviceId() {
        // Overwrites any stored id with a new random UUID and its keychain MD5, so calling this
        // directly replaces the device identity.
        String deviceId = UUID.randomUUID().toString();
        SharedPrefUtils.getInstance().putString("DEVICE_ID", deviceId);
        SharedPrefUtils.getInstance().putString("KEYCHAIN_ID", MD5Util.md5(deviceId));
        return deviceId;
    }

    /**
     * Version name followed by the timestamp, wrapped in the first and last two digits
     * of the absolute hash of version name plus timestamp.
     */
    public static String buildVersionTag(long timestamp) {
        // The hash is made non-negative before its digits are taken. For example, a hash of
        // -123456789 becomes "123456789", so the tag is "9.13.0." + "12" + timestamp + "89".
        int nameCode = ("9.13.0" + timestamp).hashCode();
        nameCode = nameCode < 0 ? -nameCode : nameCode;
        String sameHash = "";
        sameHash += nameCode;

        return "9.13.0" + "." +
                sameHash.substring(0, 2) +
                timestamp +
                sameHash.substring(sameHash.length() - 2, sameHash.length());
    }


    public static boolean isRooted() {
        boolean found = false;
        // The scan stops at the first path that exists. A build whose tags contain "test-keys"
        // also counts as rooted.
        for (String path : suPaths) {
            File suFile = new File(path);
            if (suFile.exists()) {
                found = true;
                break;
            }
        }
        String buildTags = Build.TAGS;
        return (buildTags != null && buildTags.contains("test-keys")) || found;
    }

    /** Same as {@link #isPackageInstalled(String)}. */
    public static boolean isAppInstalled(String packageName) {
        return isPackageInstalled(packageName);
    }

    public static boolean isPackageInstalled(String packagename) {
        PackageInfo packageInfo = null;
        try {
            PackageManager pm = CCApplication.getInstance().getPackageManager();
            // Flags of 0 request only basic package info. NameNotFoundException is printed and
            // leaves packageInfo null, which gives false.
            packageInfo = pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }
}
