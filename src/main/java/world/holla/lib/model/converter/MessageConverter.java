/*
 * Stores a Message in an ObjectBox property as JSON text and reads it back; failures in either
 * direction give null instead of throwing.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Message;
import world.holla.lib.util.JsonUtil;

/**
 * Convert Message to String(JSON)
 */
public class MessageConverter implements PropertyConverter<Message, String> {
    @Override
    public String convertToDatabaseValue(Message entityProperty) {
        return JsonUtil.toJson(entityProperty).orNull();
    }

    @Override
    public Message convertToEntityProperty(String databaseValue) {
        // Null columns return null without calling the parser.
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, Message.class).orNull();
    }
}
