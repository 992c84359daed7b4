/*
 * Turns a WallRefreshPrice into JSON text for storage and parses it back, delegating both steps to
 * GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class RefreshPriceConverter implements PropertyConverter<WallRefreshPrice, String> {
    @Override
    public WallRefreshPrice convertToEntityProperty(String databaseValue) {
        try {
            // Parse errors of any kind are swallowed and the property becomes null, rather than
            // failing the entity load.
            return GsonConverter.fromJson(databaseValue, new TypeToken<WallRefreshPrice>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(WallRefreshPrice entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
