/*
 * Stores a list of AllFilterConfig as a JSON string column for greenDAO and reads it back, going
 * through GsonConverter both ways.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import common.faceu.data.AllFilterConfig;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class AllFilterConfigConverter implements PropertyConverter<List<AllFilterConfig>, String> {

    @Override
    public List<AllFilterConfig> convertToEntityProperty(String databaseValue) {
        try {
            // The anonymous Guava TypeToken subclass keeps the generic element type, so Gson
            // builds AllFilterConfig objects. Any exception while parsing yields null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<AllFilterConfig>>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(List<AllFilterConfig> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
