/*
 * Lets greenDAO keep a list of LabelInfo in one string column: lists are written as JSON through
 * GsonConverter and read back with a TypeToken, so Gson rebuilds LabelInfo elements.
 */
package com.quasaza.chacha.app.util.greendao;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.LabelInfo;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LabelsConverter implements PropertyConverter<List<LabelInfo>, String> {

    @Override
    public List<LabelInfo> convertToEntityProperty(String databaseValue) {
        // A null or empty column comes back as null, not as an empty list, so entity code must
        // handle a null list.
        if (TextUtils.isEmpty(databaseValue)) {
            return null;
        } else {
            return GsonConverter.fromJson(databaseValue, new TypeToken<List<LabelInfo>>() {
            }.getType());
        }
    }

    @Override
    public String convertToDatabaseValue(List<LabelInfo> entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
