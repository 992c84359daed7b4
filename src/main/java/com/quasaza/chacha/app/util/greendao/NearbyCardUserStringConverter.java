/*
 * Saves a list of NearbyCardUser.NearbyUserPicture as a JSON string and parses it back with
 * GsonConverter, using the generic list type captured by a TypeToken.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class NearbyCardUserStringConverter implements PropertyConverter<List<NearbyCardUser.NearbyUserPicture>, String> {
    @Override
    public List<NearbyCardUser.NearbyUserPicture> convertToEntityProperty(String databaseValue) {
        // There is no try/catch here, so any exception from parsing propagates to the caller
        // instead of producing null.
        return GsonConverter.fromJson(databaseValue, new TypeToken<List<NearbyCardUser.NearbyUserPicture>>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(List<NearbyCardUser.NearbyUserPicture> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
