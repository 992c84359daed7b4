/*
 * Saves a VCPTip as JSON text and reads it back into a VCPTip, delegating serialization and
 * parsing to GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPTip;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VCPTipConverter implements PropertyConverter<VCPTip, String> {
    @Override
    public VCPTip convertToEntityProperty(String databaseValue) {
        try {
            // Any exception during parsing is swallowed and null is returned.
            return GsonConverter.fromJson(databaseValue, new TypeToken<VCPTip>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(VCPTip entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
