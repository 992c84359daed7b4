/*
 * Persists a list of EmojiGameInfo in one string column as JSON, encoding and decoding through
 * GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.EmojiGameInfo;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class EmojiGameInfoConverter implements PropertyConverter<List<EmojiGameInfo>, String> {

    @Override
    public List<EmojiGameInfo> convertToEntityProperty(String databaseValue) {
        try {
            // The Gson TypeToken subclass captures List<EmojiGameInfo>, so elements come back
            // typed rather than as maps. A parse failure of any kind returns null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<EmojiGameInfo>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(List<EmojiGameInfo> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
