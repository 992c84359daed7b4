package world.holla.lib.model.type;

/**
 * Kind of a chat message. Stored by its code.
 */
public enum MessageType {
    TextMessage(1),
    SystemMessage(2);

    private final int code;

    MessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null for an unknown code.
     */
    public static MessageType of(int code) {
        for (MessageType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
