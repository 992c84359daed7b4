package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import common.faceu.data.AllFilterConfig;

import org.greenrobot.greendao.converter.PropertyConverter;

/**
 * Maps an AllFilterConfig entity property to and from a single JSON text column.
 */
public class AllFilterConfigConverter implements PropertyConverter<AllFilterConfig, String> {

    @Override
    public AllFilterConfig convertToEntityProperty(String databaseValue) {
        try {
            // Any exception while parsing is swallowed, and the property reads back as null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<AllFilterConfig>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(AllFilterConfig entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
