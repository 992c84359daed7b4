/*
 * Keeps a UserChatDecorator in a greenDAO string column as JSON, written with GsonConverter.toJson
 * and read with fromJson.
 */
package com.quasaza.chacha.app.util.greendao;

import com.quasaza.chacha.app.data.UserChatDecorator;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.converter.PropertyConverter;

public class UserChatDecoratorConverter implements PropertyConverter<UserChatDecorator, String> {

    @Override
    public UserChatDecorator convertToEntityProperty(String databaseValue) {
        try {
            // Exceptions from parsing are caught and turned into a null property value.
            return GsonConverter.fromJson(databaseValue, new TypeToken<UserChatDecorator>() {}.getType());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String convertToDatabaseValue(UserChatDecorator entityProperty) {
        return GsonConverter.toJson(entityProperty);
    }

}
