package world.holla.lib.model.type;

/**
 * Kind of a command from the server. Stored by its code.
 */
public enum CommandType {
    ConversationCreation(1),
    ProjectCustomized(2),
    OnlineChange(3);

    private final int code;

    CommandType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null for an unknown code.
     */
    public static CommandType of(int code) {
        for (CommandType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
