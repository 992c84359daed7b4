/*
 * Converts a list of ProfileQuestion to JSON text for a greenDAO column and back, using
 * GsonConverter in both directions.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.ProfileQuestion;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class ProfileQuestionConverter implements PropertyConverter<List<ProfileQuestion>, String> {

    @Override
    public List<ProfileQuestion> convertToEntityProperty(String databaseValue) {
        try {
            // Any exception during parsing is caught and the list reads as null, so unparseable
            // stored data looks the same as an absent list.
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<ProfileQuestion>>() {
            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(List<ProfileQuestion> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }

}
