package world.holla.lib.model.type;

/**
 * A conversation with one user or with a group. Stored by its code.
 */
public enum ConversationType {
    PrivateConversation(1),
    GroupConversation(2);

    private final int code;

    ConversationType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null for an unknown code.
     */
    public static ConversationType of(int code) {
        for (ConversationType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
