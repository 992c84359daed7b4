/*
 * Saves a string-to-string map as a JSON string column and rebuilds it on load through
 * GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EmojiStickerTitlesConverter implements PropertyConverter<Map<String, String>, String> {

    @Override
    public Map<String, String> convertToEntityProperty(String databaseValue) {
        try {
            // Parsing uses the full Map<String, String> type captured by the TypeToken. Any
            // exception makes the stored titles read as null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(Map<String, String> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
