/*
 * Persists a VCPRegionOption as JSON text in a greenDAO column, converting in both directions with
 * GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPRegionOption;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VCPRegionOptionConverter implements PropertyConverter<VCPRegionOption, String> {
    @Override
    public VCPRegionOption convertToEntityProperty(String databaseValue) {
        try {
            // The TypeToken supplies the target type for Gson, and if parsing throws, null is
            // returned.
            return GsonConverter.fromJson(databaseValue, new TypeToken<VCPRegionOption>() {

            }.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(VCPRegionOption entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
