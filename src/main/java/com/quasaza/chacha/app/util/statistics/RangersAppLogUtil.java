/*
 * Feeds two AppLog reporting targets from one singleton: the global static AppLog and a second
 * instance made by AppLog.newInstance, each initialized with its own app ID. userHeaderInfo holds
 * device and user keys for the global target, and clientHeaderInfo holds mostly client-prefixed
 * keys for the second. Both maps are created lazily as synchronized maps and pushed as fresh
 * HashMap copies. updateUser with forceUpdate rebuilds both maps, resetUserData strips only the
 * user keys, and trackEvent sends each event to both targets and saves it through DBLogDataUtils.
 */
package com.quasaza.chacha.app.util.statistics;

import android.app.Application;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.IAppLogInstance;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.picker.Picker;
import com.quasaza.chacha.BuildConfig;
import com.quasaza.chacha.app.data.LogData;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.HistoryLoginUserDaoHelper;
import com.quasaza.chacha.app.util.DBLogDataUtils;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.UploadDeviceInfoUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RangersAppLogUtil {
    private static final Logger logger = LoggerFactory.getLogger(RangersAppLogUtil.class);
    /**
     * Created lazily by getInstance.
     */
    private static RangersAppLogUtil instance;
    /**
     * Header map pushed to the global AppLog. It stays null until updateCommonHeaders or a forced
     * updateUser first writes to it, which is why the clear methods return early on null.
     */
    private Map<String, Object> userHeaderInfo;
    /**
     * Created once in the static initializer, so it exists before any instance method runs, but it
     * reports nothing until init calls its own init.
     */
    public static final IAppLogInstance appLogInstance;
    /**
     * Last value given to setAbVersion; only a non-empty value reaches AppLog.
     */
    private String abVersion;
    /**
     * Header map pushed to appLogInstance. It has the same lifecycle as userHeaderInfo but uses
     * client_-prefixed keys for device and user data.
     */
    private Map<String, Object> clientHeaderInfo;

    static {
        appLogInstance = AppLog.newInstance();
    }

    /**
     * Removes exactly the sixteen user-derived keys that putClientUserInfo can write. The device
     * keys from putClientHeaders stay in place.
     */
    private void clearClientInfo() {
        if (clientHeaderInfo == null) {
            return;
        }
        clientHeaderInfo.remove("client_age");
        clientHeaderInfo.remove("client_ban");
        clientHeaderInfo.remove("client_ban_status");
        clientHeaderInfo.remove("client_city");
        clientHeaderInfo.remove("client_country");
        clientHeaderInfo.remove("client_fbid");
        clientHeaderInfo.remove("client_gender");
        clientHeaderInfo.remove("client_mail");
        clientHeaderInfo.remove("client_phone");
        clientHeaderInfo.remove("client_region");
        clientHeaderInfo.remove("client_signup");
        clientHeaderInfo.remove("client_token");
        clientHeaderInfo.remove("client_uid");
        clientHeaderInfo.remove("client_vip");
        clientHeaderInfo.remove("client_vcp");
        clientHeaderInfo.remove("client_user_suspicous");
    }

    /**
     * Wrapping the HashMap serializes single put, remove and putAll calls made from different
     * threads.
     */
    private Map<String, Object> newSyncMap() {
        return Collections.synchronizedMap(new HashMap<>());
    }

    /**
     * Removes every key putUserInfo can write, including the conditional FROM_WEB and
     * user_suspicous. Device keys from putDeviceHeaders and anything merged by updateCommonHeaders
     * stay.
     */
    private void clearUserInfo() {
        if (userHeaderInfo == null) {
            return;
        }
        userHeaderInfo.remove("token");
        userHeaderInfo.remove("uid");
        userHeaderInfo.remove("HOLLA_age");
        userHeaderInfo.remove("HOLLA_gender");
        userHeaderInfo.remove("HOLLA_country");
        userHeaderInfo.remove("HOLLA_region");
        userHeaderInfo.remove("HOLLA_city");
        userHeaderInfo.remove("HOLLA_ban");
        userHeaderInfo.remove("HOLLA_mail");
        userHeaderInfo.remove("HOLLA_phone");
        userHeaderInfo.remove("HOLLA_fbid");
        userHeaderInfo.remove("HOLLA_operation");
        userHeaderInfo.remove("HOLLA_ban_status");
        userHeaderInfo.remove("HOLLA_signup");
        userHeaderInfo.remove("HOLLA_VIP");
        userHeaderInfo.remove("HOLLA_VCP");
        userHeaderInfo.remove("high_definition");
        userHeaderInfo.remove("has_paid");
        userHeaderInfo.remove("gender_verified");
        userHeaderInfo.remove("age_verified");
        userHeaderInfo.remove("FROM_WEB");
        userHeaderInfo.remove("user_suspicous");
    }

    /**
     * Builds a new standalone map on each call, unrelated to the header maps. User keys use plain
     * names such as age and gender instead of the prefixed header names. With a null user, only
     * the device keys from language onward are returned.
     */
    public Map<String, Object> getUserParams(OldUser user) {
        Map<String, Object> map = new HashMap<>();
        if (user != null) {
            map.put("token", String.valueOf(user.getToken()));
            map.put("uid", String.valueOf(user.getUid()));
            map.put("age", String.valueOf(user.getAge()));
            map.put("gender", EventParamUtil.getUserGender(user));
            map.put("country", user.getCountry());
            map.put("region", user.getRegion());
            map.put("city", user.getCity());
            map.put("ban", EventParamUtil.getBanStatus(user));
            map.put("mail", user.getEmail());
            map.put("phone", user.getPhoneNumber());
            map.put("fbid", user.getFacebookId());
            map.put("signup", String.valueOf(user.getCreateTimeStamp()));
            map.put("has_paid", String.valueOf(user.getHasPaid()));
            if (user.isSuspicious()) {
                map.put("user_suspicous", String.valueOf(true));
            }
        }
        map.put("language", DeviceUtil.getAppLanguage());
        map.put("time_zone", String.valueOf(TimeUtil.getTimeZone()));
        // The same literal version code is also written in putDeviceHeaders and putClientHeaders,
        // so all three places must change together.
        map.put("version_code", String.valueOf(2025101501));
        map.put("os", "Android");
        map.put("device_id", DeviceUtil.getDeviceId());
        map.put("gaid", DeviceUtil.getDeviceId());
        map.put("android_id", DeviceUtil.getAndroidId());
        map.put("shumei_device_id", DeviceUtil.getShumeiDeviceId());
        return map;
    }

    /**
     * Only the local header maps are cleared here. The SDKs see the stripped maps the next time
     * updateCommonHeaders or a forced updateUser pushes them, while the unique ID is cleared on
     * both targets at once.
     */
    public void resetUserData() {
        clearUserInfo();
        clearClientInfo();
        //保留设备信息，清除userId
        AppLog.setUserUniqueID(null);
        appLogInstance.setUserUniqueID(null);
    }

    public String getDid() {
        return AppLog.getDid();
    }

    /**
     * The unlocked null test skips the lock once the instance exists. The second test inside the
     * lock stops two threads that both saw null from each creating one.
     */
    public static RangersAppLogUtil getInstance() {
        if (instance == null) {
            synchronized (RangersAppLogUtil.class) {
                if (instance == null) {
                    instance = new RangersAppLogUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Receives SDK log output in debug builds and forwards it, with any throwable, to this class's
     * logger at debug level.
     */
    private static void logDebugError(String content, Throwable throwable) {
        logger.debug(content, throwable);
    }

    /**
     * Builds the configuration used for both targets. The channel is Debug or Play Store by build
     * type, and a logger is attached only in debug builds. A/B config and auto start are on, while
     * the H5 bridge, H5 collection and automatic tracking are off.
     */
    public InitConfig createInitConfig(Application application, String appId) {
        String channel;
        if (BuildConfig.DEBUG) {
            channel = "Debug";
        } else {
            channel = "Play Store";
        }
        InitConfig config = new InitConfig(appId, channel);
        config.setUriConfig(1);

        if (BuildConfig.DEBUG) {
            config.setLogger((content, throwable) -> {
                logDebugError(content, throwable);
            });
        }
        config.setPicker(new Picker(application, config));
        config.setAbEnable(true);
        config.setAutoStart(true);
        config.setH5BridgeEnable(false);
        config.setAutoTrackEnabled(false);
        config.setH5CollectEnable(false);
        return config;
    }

    /**
     * Initializes the global AppLog first and then the second instance. Each gets a different app
     * ID chosen by build type, and encryption with compression is switched on just before its own
     * init call.
     */
    public void init(Application application) {
        String appId= BuildConfig.DEBUG ? "200630" : "199573";
        InitConfig initConfig = createInitConfig(application, appId);
        AppLog.setEncryptAndCompress(true);
        AppLog.init(application, initConfig);

        appId= BuildConfig.DEBUG ? "368741" : "368740";
        InitConfig initConfig2 = createInitConfig(application, appId);
        appLogInstance.setEncryptAndCompress(true);
        appLogInstance.init(application, initConfig2);
    }

    /**
     * The value goes to the global AppLog only; this class never sets an external A/B version on
     * appLogInstance.
     */
    public void setAbVersion(String abVersion) {
        logger.debug("setAbVersion :{}", abVersion);
        this.abVersion = abVersion;
        updateAbVersion(false);
    }

    private void updateAbVersion(boolean updateAll) {
        // A null or empty value is kept in abVersion, but no call is made, so this method does not
        // overwrite AppLog's earlier value.
        if (!TextUtils.isEmpty(abVersion)) {
            logger.debug("updateAbVersion :{}", abVersion);
            AppLog.setExternalAbVersion(abVersion);
        }
    }

    /**
     * Merges the same entries, with unprefixed keys, into both header maps, overwriting equal
     * keys. It then pushes a fresh copy of each map to its target. With null or empty headers it
     * only re-pushes the current maps, creating empty ones if none existed.
     */
    public void updateCommonHeaders(HashMap<String, Object> headers) {
        if (userHeaderInfo == null) {
            userHeaderInfo = newSyncMap();
        }
        if (headers != null && !headers.isEmpty()) {
            userHeaderInfo.putAll(headers);
        }
        // Because a new map is passed, later edits to userHeaderInfo such as clearUserInfo cannot
        // reach the map AppLog already holds.
        AppLog.setHeaderInfo(new HashMap<>(userHeaderInfo));

        if (clientHeaderInfo == null) {
            clientHeaderInfo = newSyncMap();
        }
        if (headers != null && !headers.isEmpty()) {
            clientHeaderInfo.putAll(headers);
        }
        HashMap<String, Object> map = new HashMap<>(clientHeaderInfo);
        appLogInstance.setHeaderInfo(map);
    }

    /**
     * The uid is sent to both targets as its decimal string, e.g. 1024 becomes "1024".
     */
    public void setUserUniqueId(long uid) {
        String uidStr = String.valueOf(uid);
        AppLog.setUserUniqueID(uidStr);
        appLogInstance.setUserUniqueID(uidStr);
    }

    /**
     * Sends a one-entry map to the global AppLog only. The entry is not stored in userHeaderInfo,
     * and appLogInstance is not touched.
     */
    public void setHeader(String key, Object value) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, value);
        AppLog.setHeaderInfo(map);
    }

    /**
     * Goes straight to the global AppLog, bypassing userHeaderInfo and the second instance.
     */
    public void setHeaderInfo(HashMap<String, Object> headers) {
        AppLog.setHeaderInfo(headers);
    }

    /**
     * Reads dau_test with the default "default", so a missing value returns false; only the exact
     * string reddot returns true.
     */
    public boolean isReddotAbTest() {
        String value = (String) AppLog.getAbConfig("dau_test", "default");
        return "reddot".equals(value);
    }

    /**
     * AB switch of the wheel offered during a private call. Off when no AB value exists.
     */
    public boolean isPcLotteryEnabled() {
        return isAbSwitchOn("pc_lottery");
    }

    /**
     * AB switch of the treasure chest offered during a private call. Off when no AB value exists.
     */
    public boolean isPcChestEnabled() {
        return isAbSwitchOn("pc_chest");
    }

    /**
     * A missing key yields Boolean.FALSE, which is off. Boolean.TRUE or the string "true" is on,
     * but "TRUE" is off, because String.valueOf gives "TRUE" and that does not equal "true".
     */
    private boolean isAbSwitchOn(String key) {
        Object value = AppLog.getAbConfig(key, Boolean.FALSE);
        return Boolean.TRUE.equals(value) || "true".equals(String.valueOf(value));
    }

    /**
     * Sends to both targets and saves a local record. A null map takes the name-only path, which
     * stores "{}" as params and skips the SESSION_END flush.
     */
    public void trackEvent(String eventName, Map<String, String> map) {
        if (map == null) {
            AppLog.onEventV3(eventName);
            appLogInstance.onEventV3(eventName);
            DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), eventName, "{}", 5));
            return;
        }
        JSONObject json = EventParamUtil.toJsonObject(map);
        AppLog.onEventV3(eventName, json);
        appLogInstance.onEventV3(eventName, json);
        // For SESSION_END with parameters, only the global AppLog is flushed; appLogInstance is
        // not.
        if ("SESSION_END".equals(eventName)) {
            AppLog.flush();
        }
        // If EventParamUtil returned null, the stored record falls back to "{}".
        DBLogDataUtils.getInstance().saveLog(new LogData(TimeUtil.getCurrentTime(), eventName, json == null ? "{}" : json.toString(), 5));
    }

    /**
     * Re-reads every device value on each forced update and overwrites the previous ones. The
     * UploadDeviceInfoUtil map is merged last, so any key it shares with the entries above wins.
     */
    private void putDeviceHeaders() {
        if (userHeaderInfo == null) {
            userHeaderInfo = newSyncMap();
        }
        userHeaderInfo.put("HOLLA_language", DeviceUtil.getAppLanguage());
        userHeaderInfo.put("HOLLA_time_zone", String.valueOf(TimeUtil.getTimeZone()));
        userHeaderInfo.put("version_code", String.valueOf(2025101501));
        userHeaderInfo.put("app_version", "9.13.0");
        userHeaderInfo.put("HOLLA_tp", "Play Store");
        userHeaderInfo.put("os", "Android");
        userHeaderInfo.put("gaid", DeviceUtil.getDeviceId());
        userHeaderInfo.put("device_id", DeviceUtil.getKeychainId());
        userHeaderInfo.put("android_id", DeviceUtil.getAndroidId());
        userHeaderInfo.put("shumei_device_id", DeviceUtil.getShumeiDeviceId());
        userHeaderInfo.put("HOLLA_gms", String.valueOf(DeviceUtil.isGooglePlayAvailable()));
        userHeaderInfo.put("device_root", String.valueOf(DeviceUtil.isRooted()));

        userHeaderInfo.put("appsflyer_id", AppsFlyerUtil.getInstance().getAppsFlyerUid());

        userHeaderInfo.put("app_id", "1");
        userHeaderInfo.put("app_name", "HOLLA");
        userHeaderInfo.put("previous_accounts", HistoryLoginUserDaoHelper.getInstance()
                .getAllIdString());
        userHeaderInfo.putAll(UploadDeviceInfoUtil.buildDeviceInfoMap());
    }

    /**
     * Client-side copy of the device data under client_ or tpbu_ names, without the
     * UploadDeviceInfoUtil entries; previous_accounts keeps its unprefixed name.
     */
    private void putClientHeaders() {
        if (clientHeaderInfo == null) {
            clientHeaderInfo = newSyncMap();
        }
        clientHeaderInfo.put("client_android_id", DeviceUtil.getAndroidId());
        clientHeaderInfo.put("client_device_id", DeviceUtil.getKeychainId());
        clientHeaderInfo.put("client_gaid", DeviceUtil.getDeviceId());
        clientHeaderInfo.put("client_language", DeviceUtil.getAppLanguage());
        clientHeaderInfo.put("client_os", "Android");
        clientHeaderInfo.put("client_shumei_device_id", DeviceUtil.getShumeiDeviceId());
        clientHeaderInfo.put("client_time_zone", String.valueOf(TimeUtil.getTimeZone()));
        clientHeaderInfo.put("client_version_code", String.valueOf(2025101501));

        clientHeaderInfo.put("tpbu_app_id", "1");
        clientHeaderInfo.put("tpbu_app_name", "HOLLA");
        clientHeaderInfo.put("previous_accounts", HistoryLoginUserDaoHelper.getInstance()
                .getAllIdString());
    }

    /**
     * A null user strips the user keys but keeps the device keys. Otherwise every user key is
     * written again. FROM_WEB is added only when getWebDirectAppGroup is above 1 (2 adds it, 1
     * does not), and user_suspicous only for a suspicious user.
     */
    private void putUserInfo(OldUser oldUser) {
        if (oldUser == null) {
            if (userHeaderInfo == null) {
                return;
            }
            clearUserInfo();
            return;
        }
        if (userHeaderInfo == null) {
            userHeaderInfo = newSyncMap();
        }
        userHeaderInfo.put("token", String.valueOf(oldUser.getToken()));
        userHeaderInfo.put("uid", String.valueOf(oldUser.getUid()));
        userHeaderInfo.put("HOLLA_age", String.valueOf(oldUser.getAge()));
        userHeaderInfo.put("HOLLA_gender", EventParamUtil.getUserGender(oldUser));
        userHeaderInfo.put("HOLLA_country", oldUser.getCountry());
        userHeaderInfo.put("HOLLA_region", oldUser.getRegion());
        userHeaderInfo.put("HOLLA_city", oldUser.getCity());
        userHeaderInfo.put("HOLLA_ban", EventParamUtil.getBanStatus(oldUser));
        userHeaderInfo.put("HOLLA_mail", oldUser.getEmail());
        userHeaderInfo.put("HOLLA_phone", oldUser.getPhoneNumber());
        userHeaderInfo.put("HOLLA_fbid", oldUser.getFacebookId());
        userHeaderInfo.put("HOLLA_operation", oldUser.getOperation());
        userHeaderInfo.put("HOLLA_ban_status", String.valueOf(oldUser.getBanStatus()));
        userHeaderInfo.put("HOLLA_signup", String.valueOf(oldUser.getCreateTimeStamp()));
        userHeaderInfo.put("HOLLA_VIP", String.valueOf(oldUser.getIsVip()));
        userHeaderInfo.put("HOLLA_VCP", String.valueOf(oldUser.getIsVcp()));
        userHeaderInfo.put("high_definition", String.valueOf(DeviceUtil.isCompatibleDevice()));
        userHeaderInfo.put("has_paid", String.valueOf(oldUser.getHasPaid()));
        userHeaderInfo.put("gender_verified", oldUser.getGenderVerified());
        userHeaderInfo.put("age_verified", oldUser.getAgeVerified());
        if (oldUser.getWebDirectAppGroup() > 1) {
            userHeaderInfo.put("FROM_WEB", oldUser.getWebDirectGroup());
        }
        if (oldUser.isSuspicious()) {
            userHeaderInfo.put("user_suspicous", String.valueOf(true));
        }
    }

    /**
     * Mirrors putUserInfo for clientHeaderInfo, with a smaller key set under client_ names.
     */
    private void putClientUserInfo(OldUser oldUser) {
        if (oldUser == null) {
            if (clientHeaderInfo == null) {
                return;
            }
            clearClientInfo();
            return;
        }
        if (clientHeaderInfo == null) {
            clientHeaderInfo = newSyncMap();
        }
        clientHeaderInfo.put("client_age", String.valueOf(oldUser.getAge()));
        clientHeaderInfo.put("client_ban", EventParamUtil.getBanStatus(oldUser));
        clientHeaderInfo.put("client_ban_status", String.valueOf(oldUser.getBanStatus()));
        clientHeaderInfo.put("client_city", oldUser.getCity());
        clientHeaderInfo.put("client_country", oldUser.getCountry());
        clientHeaderInfo.put("client_fbid", oldUser.getFacebookId());
        clientHeaderInfo.put("client_gender", EventParamUtil.getUserGender(oldUser));
        clientHeaderInfo.put("client_mail", oldUser.getEmail());
        clientHeaderInfo.put("client_phone", oldUser.getPhoneNumber());
        clientHeaderInfo.put("client_region", oldUser.getRegion());
        clientHeaderInfo.put("client_signup", String.valueOf(oldUser.getCreateTimeStamp()));
        clientHeaderInfo.put("client_token", String.valueOf(oldUser.getToken()));
        clientHeaderInfo.put("client_uid", String.valueOf(oldUser.getUid()));
        clientHeaderInfo.put("client_vip", String.valueOf(oldUser.getIsVip()));
        clientHeaderInfo.put("client_vcp", String.valueOf(oldUser.getIsVcp()));
        if (oldUser.isSuspicious()) {
            clientHeaderInfo.put("client_user_suspicous", String.valueOf(true));
        }
    }

    /**
     * The unique ID is set for any non-null user even without forceUpdate; headers are rebuilt
     * only when forceUpdate is true. Each map gets its device keys before its user keys and is
     * pushed only after both steps. With forceUpdate and a null user, user keys are cleared and
     * device keys are still pushed.
     */
    public void updateUser(OldUser oldUser, boolean forceUpdate) {
        if (oldUser != null) {
            setUserUniqueId(oldUser.getUid());
        }
        if (!forceUpdate) {
            return;
        }
        putDeviceHeaders();
        putUserInfo(oldUser);
        AppLog.setHeaderInfo(new HashMap<String, Object>(userHeaderInfo));

        putClientHeaders();
        putClientUserInfo(oldUser);
        HashMap<String, Object> map = new HashMap<>(clientHeaderInfo);
        appLogInstance.setHeaderInfo(map);
    }
}
