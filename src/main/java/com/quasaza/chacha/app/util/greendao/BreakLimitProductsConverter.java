/*
 * Maps a BreakLimitProductsResponse to a JSON text column and back for greenDAO, serializing with
 * GsonConverter.toJson and parsing with GsonConverter.fromJson.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.response.BreakLimitProductsResponse;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class BreakLimitProductsConverter implements PropertyConverter<BreakLimitProductsResponse, String> {
    @Override
    public BreakLimitProductsResponse convertToEntityProperty(String databaseValue) {
        try {
            // Any exception thrown while parsing, such as one from malformed JSON, is swallowed
            // and the property reads as null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<BreakLimitProductsResponse>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(BreakLimitProductsResponse entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
