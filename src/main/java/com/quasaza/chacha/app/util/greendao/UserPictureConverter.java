/*
 * Maps a list of UserPicture to and from a JSON string column for greenDAO, using GsonConverter in
 * both directions and a TypeToken to keep the element type when reading.
 */
package com.quasaza.chacha.app.util.greendao;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.UserPicture;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserPictureConverter implements PropertyConverter<List<UserPicture>, String> {

    @Override
    public List<UserPicture> convertToEntityProperty(String databaseValue) {
        // Both null and "" read back as a null list, so callers must not assume a list is present.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<UserPicture>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<UserPicture> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
