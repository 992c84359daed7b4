/*
 * Metadata ObjectBox uses for the Command entity: its database and entity names, entity id 5, the
 * cursor factory, an id getter and one Property for each persisted field. CommandCursor reads the
 * property ids it writes under from the fields declared here.
 */
package world.holla.lib.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

public final class Command_ implements EntityInfo<Command> {

    // region Internal API

    public static final String __DB_NAME = "Command";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "Command";

    public static final Class<Command> __ENTITY_CLASS = Command.class;

    public static final CursorFactory<Command> __CURSOR_FACTORY = new CommandCursor.Factory();

    @Internal
    static final CommandIdGetter __ID_GETTER = new CommandIdGetter();
    // endregion

    public final static Command_ __INSTANCE = new Command_();

    /**
     * The second and third arguments are the position in __ALL_PROPERTIES and the property id,
     * which are 0 and 1 for id, up to 3 and 4 for crossMatch. The true flag marks this as the id
     * property.
     */
    public final static Property<Command> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Stored as an int, and CommandTypeConverter maps it to and from CommandType.
     */
    public final static Property<Command> type = new Property<>(__INSTANCE, 1, 2, int.class, "type", false, "type", CommandTypeConverter.class, CommandType.class);

    public final static Property<Command> content = new Property<>(__INSTANCE, 2, 3, String.class, "content");

    public final static Property<Command> crossMatch = new Property<>(__INSTANCE, 3, 4, boolean.class, "crossMatch");

    /**
     * The array order matches the position given as each property's second argument.
     */
    public final static Property<Command>[] __ALL_PROPERTIES = new Property[]{
            id,
            type,
            content,
            crossMatch
    };
    public final static Property<Command> __ID_PROPERTY = id;

    @Internal
    static final class CommandIdGetter implements IdGetter<Command> {
        @Override
        public long getId(Command object) {
            return object.getId();
        }
    }

    @Override
    public Property<Command>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<Command> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public CursorFactory<Command> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public IdGetter<Command> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Command> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }
}
