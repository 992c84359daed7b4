/*
 * Converts a UserFilterConfigResponse to JSON text for a database column and back, with
 * GsonConverter doing the work both ways.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import common.faceu.data.response.UserFilterConfigResponse;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserFilterConfigConverter implements PropertyConverter<UserFilterConfigResponse, String> {

    @Override
    public UserFilterConfigResponse convertToEntityProperty(String databaseValue) {
        try {
            // Any exception thrown while reading the JSON into a UserFilterConfigResponse is
            // caught, and null is returned instead.
            return GsonConverter.fromJson(databaseValue, new TypeToken<UserFilterConfigResponse>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(UserFilterConfigResponse entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
