package com.quasaza.chacha.app.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quasaza.chacha.app.data.AppInformation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.lang.reflect.Type;

/**
 * The app's one Gson instance. Reads never throw: bad or empty JSON is logged and gives null, so
 * callers cannot tell bad JSON from a JSON null.
 */
public final class GsonConverter {
    private static final Logger logger = LoggerFactory.getLogger(GsonConverter.class);
    private static final Gson gson = new Gson();

    private GsonConverter() {
    }

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (Exception e) {
            logger.warn("fromJson {} failed: {}", clazz, e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (Exception e) {
            logger.warn("fromJson {} failed: {}", type, e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken.getType());
    }

    public static <T> T fromJsonByType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonType(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonWithType(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    public static <T> T parseJson(String json, TypeToken<T> typeToken) {
        return fromJson(json, typeToken);
    }

    /**
     * Reads an object stored as the JSON value of an AppInformation entry; null for a null entry.
     */
    public static <T> T fromAppInformation(AppInformation appInformation, Class<T> clazz) {
        if (appInformation == null) {
            return null;
        }
        return fromJson(appInformation.getValue(), clazz);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    /**
     * True when the text parses as a JSON object or array.
     */
    public static boolean isValidJson(String json) {
        JsonElement element = parse(json);
        return element != null && (element.isJsonObject() || element.isJsonArray());
    }

    /**
     * True when the text parses as a JSON array.
     */
    public static boolean containsJsonArray(String json) {
        JsonElement element = parse(json);
        return element != null && element.isJsonArray();
    }

    private static JsonElement parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonParser.parseString(json);
        } catch (Exception e) {
            return null;
        }
    }
}
