package world.holla.lib.util;

import com.google.common.base.Optional;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;

import timber.log.Timber;

/**
 * JSON through one Gson; failures give an absent value instead of an exception.
 */
public final class JsonUtil {

    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static <T> Optional<T> fromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return Optional.absent();
        }
        try {
            return Optional.fromNullable(GSON.fromJson(json, clazz));
        } catch (Exception e) {
            Timber.e(e, "Failed to parse %s", clazz.getSimpleName());
            return Optional.absent();
        }
    }

    /**
     * For generic types, e.g. {@code new TypeReference<List<String>>(){}}.
     */
    public static <T> Optional<T> fromJson(String json, TypeReference<T> type) {
        if (json == null || json.isEmpty()) {
            return Optional.absent();
        }
        try {
            return Optional.fromNullable(GSON.<T>fromJson(json, type.getType()));
        } catch (Exception e) {
            Timber.e(e, "Failed to parse %s", type.getType());
            return Optional.absent();
        }
    }

    public static Optional<String> toJson(Object object) {
        if (object == null) {
            return Optional.absent();
        }
        try {
            return Optional.fromNullable(GSON.toJson(object));
        } catch (Exception e) {
            Timber.e(e, "Failed to serialize %s", object.getClass().getSimpleName());
            return Optional.absent();
        }
    }
}
