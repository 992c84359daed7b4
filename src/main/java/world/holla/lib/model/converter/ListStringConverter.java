/*
 * Stores a List<String> as a JSON array string and reads it back, never returning null on read.
 */
package world.holla.lib.model.converter;

import com.fasterxml.jackson.core.type.TypeReference;

import io.objectbox.converter.PropertyConverter;

import java.util.ArrayList;
import java.util.List;

import world.holla.lib.util.JsonUtil;

/**
 * Convert List<String> to String(JSON array)
 */
public class ListStringConverter implements PropertyConverter<List<String>, String> {
    @Override
    public String convertToDatabaseValue(List<String> entityProperty) {
        // A failed serialization stores an empty string rather than null.
        return JsonUtil.toJson(entityProperty).or("");
    }

    @Override
    public List<String> convertToEntityProperty(String databaseValue) {
        if (databaseValue == null) {
            return new ArrayList<>();
        }
        // The anonymous TypeReference carries the generic element type for Jackson; a failed parse
        // falls back to a new empty list.
        return JsonUtil.<List<String>>fromJson(databaseValue, new TypeReference<List<String>>(){}).or(new ArrayList<String>());
    }
}
