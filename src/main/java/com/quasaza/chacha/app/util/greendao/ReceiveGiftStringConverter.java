/*
 * Persists a list of ReceiveGift as a JSON string, serializing with GsonConverter.toJson and
 * rebuilding with fromJson.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.ReceiveGift;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ReceiveGiftStringConverter implements PropertyConverter<List<ReceiveGift>, String> {
    @Override
    public List<ReceiveGift> convertToEntityProperty(String databaseValue) {
        try {
            // The anonymous TypeToken subclass preserves List<ReceiveGift> at runtime, so Gson
            // creates ReceiveGift elements. Any failure returns null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<ReceiveGift>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(List<ReceiveGift> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
