/*
 * Stores a WallRefreshTimes as a JSON string column and restores it through GsonConverter when the
 * entity is loaded.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RefreshTimesConverter implements PropertyConverter<WallRefreshTimes, String> {

    @Override
    public WallRefreshTimes convertToEntityProperty(String databaseValue) {
        try {
            // Any exception while parsing is caught, so corrupt or incompatible JSON yields null
            // instead of propagating.
            return GsonConverter.fromJson(databaseValue, new TypeToken<WallRefreshTimes>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(WallRefreshTimes entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
