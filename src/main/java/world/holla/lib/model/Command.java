/*
 * Stored command entity holding a type, a text payload and a cross-match flag. It is built either
 * from an incoming protocol CommandMessage or as a ProjectCustomized command around
 * caller-supplied text.
 */
package world.holla.lib.model;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import world.holla.im.model.protobuf.SubProtocol;
import world.holla.lib.model.converter.CommandTypeConverter;
import world.holla.lib.model.type.CommandType;

@Entity
public class Command implements IModel {
    @Id
    private long id;
    @Convert(converter = CommandTypeConverter.class, dbType = Integer.class)
    private CommandType type;
    private String content;
    private boolean crossMatch;

    /**
     * The id is left at 0 so that the store assigns one on the first put.
     */
    public static Command create(SubProtocol.CommandMessage commandMessage) {
        // crossMatch is not copied here, so commands built this way keep the default of false.
        Command command = new Command();
        command.setType(CommandType.of(commandMessage.getType()));
        command.setContent(commandMessage.getContent());
        command.setId(0);
        return command;
    }

    public static Command createProjectCustomizedCommand(String content) {
        Command command = new Command();
        command.setContent(content);
        command.setType(CommandType.ProjectCustomized);
        command.setId(0);
        return command;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Command command = (Command) o;

        // crossMatch is not compared, so two commands that differ only in that flag are equal.
        // hashCode uses the same three fields, which keeps equal objects with equal hashes.
        if (id != command.id) return false;
        if (type != command.type) return false;
        return content != null ? content.equals(command.content) : command.content == null;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR-ing its high and low halves; id 1 gives 1, and
        // id 2^32 also gives 1.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    public boolean isCrossMatch() {
        return crossMatch;
    }

    public void setCrossMatch(boolean crossMatch) {
        this.crossMatch = crossMatch;
    }

    public String getContent() {
        return content;
    }

    @Override
    public long getId() {
        return id;
    }

    public CommandType getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(CommandType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // crossMatch is left out of this text.
        final StringBuffer sb = new StringBuffer("Command{");
        sb.append("id=").append(id);
        sb.append(", type=").append(type);
        sb.append(", content='").append(content).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
