/*
 * Stores a LikeStatus as its constant name and maps that name back to the enum when a row is read.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.greendao.converter.PropertyConverter;

public class LikeStatusConvert implements PropertyConverter<LikeStatus, String> {
    @Override
    public LikeStatus convertToEntityProperty(String databaseValue) {
        try {
            // A name that matches no constant is reported to Crashlytics and read as
            // LikeStatus.empty. Renaming a constant therefore makes rows stored under the old name
            // load as empty.
            return LikeStatus.valueOf(databaseValue);
        } catch (IllegalArgumentException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return LikeStatus.empty;
        }
    }

    @Override
    public String convertToDatabaseValue(LikeStatus entityProperty) {
        return entityProperty.name();
    }
}
