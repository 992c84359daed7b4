/*
 * Turns user and device data into flat string maps and JSON objects for event properties.
 * getUserPropertiesFromUser reads a DwhUser into a map and merges extra properties stored as JSON.
 * getJsonObjectFromMap can then copy such a map into a JSONObject, and getBanStatus maps a numeric
 * ban code to a label.
 */
package com.common.datawarehouse.util;

import android.text.TextUtils;
import android.util.Log;

import com.common.datawarehouse.data.DwhUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EventParamUtil {

    /**
     * 1 maps to forever_ban and 2 to temp_ban. Any other value, including 0 or a negative, maps to
     * normal.
     */
    public static String getBanStatus(int banStatus) {
        if (banStatus == 1) {
            return "forever_ban";
        } else if (banStatus == 2) {
            return "temp_ban";
        } else {
            return "normal";
        }
    }

    public static JSONObject getJsonObjectFromMap(Map<String, String> map) {
        JSONObject requestData = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Android's JSONObject.put removes the key when the value is null, so null entries
                // are absent from the result. A JSONException ends the loop, and the entries
                // copied before it are kept.
                requestData.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
        }
        return requestData;
    }

    /**
     * user must be non-null. Profile fields are added only when the gender is non-empty, so a user
     * without one yields only the device and app fields. HashMap keeps any null values the getters
     * return.
     */
    public static Map<String, String> getUserPropertiesFromUser(DwhUser user) {
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(user.getGender())) {
            map.put("age", String.valueOf(user.getAge()));
            map.put("gender", user.getGender());
            map.put("country", user.getCountry());
            map.put("region", user.getRegion());
            map.put("city", user.getCity());
            map.put("longitude", String.valueOf(user.getLongitude()));
            map.put("latitude", String.valueOf(user.getLatitude()));
            map.put("rvc_ban_status", user.getBanStatus());
            map.put("account_create_ts", user.getCreateAt());
            map.put("HOLLA_pc_girl", user.getPcGirlState());
            map.put("user_vip", String.valueOf(user.isVip()));
            map.put("ban_status", String.valueOf(user.getServerBanStatus()));
            map.put("HOLLA_tp", user.getTpSource());
            // The tp source is sent under two keys, as gaid (also google_aid) and os (also
            // platform) are below.
            map.put("app_channel", user.getTpSource());
            map.put("user_vcp", String.valueOf(user.isVcp()));
            // HOLLA_pay is left out when empty rather than sent as an empty value.
            if (!TextUtils.isEmpty(user.getHasPaid())) {
                map.put("HOLLA_pay", user.getHasPaid());
            }
            map.put("match_user_tag", user.getMatchUserTag());
            map.put("age_verified", user.getAgeVerified());
        }
        map.put("time_zone", user.getTimeZone());
        map.put("app_version", user.getAppVersion());
        map.put("version_code", user.getVersionCode());
        map.put("os", user.getOs());
        map.put("os_version", user.getOsVersion());
        map.put("device", user.getDevice());
        map.put("device_lang", user.getDeviceLanguage());
        map.put("device_id", user.getDeviceId());
        map.put("gaid", user.getGaid());
        map.put("android_id", user.getAndroidId());
        map.put("shumei_device_id", user.getShumeiId());
        map.put("sdk_version", user.getSdkVersion());
        map.put("google_aid", user.getGaid());//google_aid
        map.put("platform", user.getOs());//platform
        map.put("app_id", user.getAppId());
        map.put("app_name", user.getAppName());
        map.put("HOLLA_gms", user.getHasGMS());
        map.put("device_root", user.getDeviceRoot());
        map.put("appsflyer_id", user.getAppsFlyerId());

        map.put("device_type", user.getDeviceType());
        map.put("device_brand", user.getDeviceBrand());
        map.put("device_manufacturer", user.getDeviceManufacturer());
        map.put("net_type", user.getNetType());
        map.put("system_version", user.getSystemVersion());
        map.put("ram_memory_total", user.getRamMemoryTotal());
        map.put("ram_memory_available", user.getRamMemoryAvailable());
        map.put("rom_memory_total", user.getRomMemoryTotal());
        map.put("rom_memory_available", user.getRomMemoryAvailable());
        map.put("cpu_model", user.getCpuModel());
        map.put("cpu_abi", user.getCpuAbi());
        map.put("cpu_freq", user.getCpuFreq());
        map.put("cpu_cores", user.getCpuCores());

        map.put("previous_accounts", user.getPreviousAccounts());

        // Extra properties are a JSON object, and putAll lets its keys override any set above; a
        // 'device' key, for example, replaces the device name. On a parse error the error is
        // logged and the map is returned without them.
        String commonProperties = user.getCommonProperties();
        if (commonProperties != null && !TextUtils.isEmpty(commonProperties)){
            try {
                Map commonMap = DwhGsonConverter.fromJsonWithException(commonProperties, Map.class);
                map.putAll(commonMap);
            } catch (Exception e) {
                Log.e("EventParamUtil", "getUserPropertiesFromUser", e);
            }
        }

        return map;
    }

}
