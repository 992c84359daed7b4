/*
 * Stores a Command in an ObjectBox property as JSON text and reads it back, turning any
 * serialization or parse failure into null.
 */
package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.Command;
import world.holla.lib.util.JsonUtil;

public class CommandConverter implements PropertyConverter<Command, String> {
    @Override
    public String convertToDatabaseValue(Command entityProperty) {
        return JsonUtil.toJson(entityProperty).orNull();
    }

    @Override
    public Command convertToEntityProperty(String databaseValue) {
        // A null column skips parsing and yields a null Command.
        if (databaseValue == null) {
            return null;
        }
        return JsonUtil.fromJson(databaseValue, Command.class).orNull();
    }
}
