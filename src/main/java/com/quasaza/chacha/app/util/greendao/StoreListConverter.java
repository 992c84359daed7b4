/*
 * Maps a GetStoreListResponse to JSON for a greenDAO string column and back, delegating both
 * directions to GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class StoreListConverter implements PropertyConverter<GetStoreListResponse, String> {

    @Override
    public GetStoreListResponse convertToEntityProperty(String databaseValue) {
        try {
            // The Guava TypeToken supplies the target Type. Any exception during parsing is caught
            // and null is returned.
            return GsonConverter.fromJson(databaseValue, new TypeToken<GetStoreListResponse>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(GetStoreListResponse entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
