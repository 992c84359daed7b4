/*
 * Persists an UnlimitedMatchProductsResponse as JSON text, converting with GsonConverter.toJson on
 * write and fromJson on read.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.response.UnlimitedMatchProductsResponse;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UnlimitedMatchProductsConverter implements PropertyConverter<UnlimitedMatchProductsResponse, String> {
    @Override
    public UnlimitedMatchProductsResponse convertToEntityProperty(String databaseValue) {
        try {
            // If parsing throws anything, the exception is discarded and null is returned, so a
            // bad stored value loads as an absent response.
            return GsonConverter.fromJson(databaseValue, new TypeToken<UnlimitedMatchProductsResponse>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(UnlimitedMatchProductsResponse entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
