/*
 * Groups constants in static nested holder classes: an event count limit, the log tag, HTTP status
 * codes, event property key strings, ban type codes, a timing value and a preferences key. Every
 * member is a static final primitive or String with a constant initializer, so Java inlines the
 * values into the classes that read them, and changing one needs those readers recompiled.
 */
package com.common.datawarehouse.common;

public final class DwhConstant {
    public static final class Common {
        public static final int MAX_EVENT_COUNT = 20;
    }

    public static final String LOG_TAG = "DWH";

    /**
     * Plain HTTP status numbers; in the HTTP standard 200 is OK, 401 Unauthorized, 404 Not Found,
     * 406 Not Acceptable and 410 Gone, whatever the names here call them.
     */
    public static final class HttpResponseCode {
        public static final int SUCCESS = 200;
        public static final int INVALID_URL = 404;
        public static final int INVALID_PARAM = 406;
        public static final int UNAUTHORIZED = 401;
        public static final int API_DEPRECATED = 410;
    }

    /**
     * Case-sensitive key strings, mostly lowercase snake_case, while a few start with an uppercase
     * prefix; renaming a constant keeps the key, but editing its string value changes the key
     * itself.
     */
    public static final class EventCommonPropertyKey {
        public static final String CPU_ABI = "cpu_abi";
        public static final String CPU_MODEL = "cpu_model";
        public static final String CPU_FREQ = "cpu_freq";
        public static final String CPU_CORES = "cpu_cores";
        public static final String RAM_MEMORY_TOTAL = "ram_memory_total";
        public static final String RAM_MEMORY_AVAILABLE = "ram_memory_available";
        public static final String ROM_MEMORY_TOTAL = "rom_memory_total";
        public static final String ROM_MEMORY_AVAILABLE = "rom_memory_available";

        public static final String OS = "os";
        public static final String OS_VERSION = "os_version";
        public static final String NET_TYPE = "net_type";
        public static final String TIME_ZONE = "time_zone";
        public static final String APPSFLYER_ID = "appsflyer_id";
        public static final String GOOGLE_AID = "google_aid";

        public static final String HOLLA_PAY = "HOLLA_pay";

        public static final String VERSION_CODE = "version_code";
        public static final String APP_NAME = "app_name";
        public static final String APP_CHANNEL = "app_channel";
        public static final String APP_ID = "app_id";

        public static final String ANDROID_ID = "android_id";
        public static final String GAID = "gaid";
        public static final String DEVICE_LANG = "device_lang";
        public static final String DEVICE_ID = "device_id";
        public static final String PLATFORM = "platform";
        public static final String SYSTEM_VERSION = "system_version";
        public static final String DEVICE_BRAND = "device_brand";
        public static final String DEVICE_MANUFACTURER = "device_manufacturer";
        public static final String DEVICE_ROOT = "device_root";
        public static final String DEVICE_TYPE = "device_type";
        public static final String BAN_STATUS = "ban_status";
        public static final String COUNTRY = "country";
        public static final String REGION = "region";
        public static final String CITY = "city";
        public static final String GENDER = "gender";
        public static final String AGE = "age";
        public static final String DEVICE = "device";
        public static final String PREVIOUS_ACCOUNTS = "previous_accounts";
        public static final String APP_VERSION = "app_version";
        public static final String SHUMEI_DEVICE_ID = "shumei_device_id";
        public static final String ACCOUNT_CREATE_TS = "account_create_ts";
        public static final String SDK_VERSION = "sdk_version";
        public static final String AGE_VERIFIED = "age_verified";
        public static final String MATCH_USER_TAG = "match_user_tag";
        public static final String LONGITUDE = "longitude";
        public static final String LATITUDE = "latitude";

        public static final String USER_VIP = "user_vip";
        public static final String USER_VCP = "user_vcp";
        public static final String RVC_BAN_STATUS = "rvc_ban_status";

        public static final String USER_PROPERTY_HOLLA_TP = "HOLLA_tp";
        public static final String USER_PROPERTY_HOLLA_PC_GIRL = "HOLLA_pc_girl";
        public static final String HOLLA_GMS = "HOLLA_gms";
    }

    /**
     * Codes that DwhUser.getBanStatus reads: 1 maps to "ban_ever", 2 to "ban_temp", and 0 or any
     * other int falls through to "normal".
     */
    public static final class BannedType {
        public static final int UNBAN = 0;
        public static final int PERMANENT_BAN = 1;
        public static final int TEMPORARY_BAN = 2;
    }

    public static final class ActionTime {
        public static final int CHECK_EVENT_TIME = 5000;
    }

    /**
     * The key string is the same text as the constant's own name.
     */
    public static final class SharedPreferenceKey {
        public static final String CURRENT_DWH_AUTHORIZATION = "CURRENT_DWH_AUTHORIZATION";
    }
}
