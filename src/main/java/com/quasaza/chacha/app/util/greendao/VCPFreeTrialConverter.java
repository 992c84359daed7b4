/*
 * Stores a VCPFreeTrial as JSON in one column and restores it with GsonConverter when the row is
 * loaded.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPFreeTrial;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.common.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class VCPFreeTrialConverter implements PropertyConverter<VCPFreeTrial, String> {
    @Override
    public VCPFreeTrial convertToEntityProperty(String databaseValue) {
        try {
            // A parse failure of any kind yields null rather than an exception.
            return GsonConverter.fromJson(databaseValue, new TypeToken<VCPFreeTrial>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(VCPFreeTrial entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }
}
