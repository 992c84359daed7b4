/*
 * Serializes a UserAvatarDecorator to JSON for storage in a single column and parses it back
 * through GsonConverter.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.UserAvatarDecorator;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserAvatarDecoratorConverter implements PropertyConverter<UserAvatarDecorator, String> {

    @Override
    public UserAvatarDecorator convertToEntityProperty(String databaseValue) {
        try {
            // The Gson TypeToken gives the class type to parse into, and any exception results in
            // null.
            return GsonConverter.fromJson(databaseValue, new TypeToken<UserAvatarDecorator>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(UserAvatarDecorator entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }

}
