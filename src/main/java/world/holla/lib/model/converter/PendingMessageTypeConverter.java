package world.holla.lib.model.converter;

import io.objectbox.converter.PropertyConverter;

import world.holla.lib.model.type.PendingMessageType;

/**
 * Stores a PendingMessageType as its int code; null and unknown codes map to null.
 */
public class PendingMessageTypeConverter implements PropertyConverter<PendingMessageType, Integer> {
    @Override
    public Integer convertToDatabaseValue(PendingMessageType entityProperty) {
        return entityProperty == null ? null : entityProperty.getCode();
    }

    @Override
    public PendingMessageType convertToEntityProperty(Integer databaseValue) {
        return databaseValue == null ? null : PendingMessageType.of(databaseValue);
    }
}
