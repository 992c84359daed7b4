/*
 * Writes a VCPLimitTrial as a JSON string through GsonConverter and parses the string back into
 * the object on load.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPLimitTrial;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VCPLimitTrialConverter implements PropertyConverter<VCPLimitTrial, String> {
    @Override
    public VCPLimitTrial convertToEntityProperty(String databaseValue) {
        try {
            // Every exception from parsing is caught here, which leaves the property null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<VCPLimitTrial>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(VCPLimitTrial entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
