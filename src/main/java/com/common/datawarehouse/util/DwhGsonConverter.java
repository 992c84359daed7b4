package com.common.datawarehouse.util;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One shared Gson for the data-warehouse module: event attributes, common properties and the
 * current user are stored as JSON strings and read back through here.
 */
public class DwhGsonConverter {

    private static final Gson GSON = new Gson();

    /**
     * Returns null when the text is empty or not valid JSON for the type.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (Exception e) {
            Log.e("DWH", "fromJson error", e);
            return null;
        }
    }

    /**
     * Like fromJson, but a syntax error reaches the caller.
     */
    public static <T> T fromJsonWithException(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static JsonElement toJsonTree(Object object) {
        return GSON.toJsonTree(object);
    }

    /**
     * The object serialized as a JSON object; an empty object when it is null or not an object.
     */
    public static JsonObject getAsJsonObject(Object object) {
        JsonElement element = GSON.toJsonTree(object);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }
}
