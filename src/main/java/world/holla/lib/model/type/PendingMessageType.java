package world.holla.lib.model.type;

/**
 * What a queued outgoing message carries. Stored by its code.
 */
public enum PendingMessageType {
    PrivateMessage(1),
    CommandMessage(2),
    GroupMessage(3);

    private final int code;

    PendingMessageType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The constant with this code, or null for an unknown code.
     */
    public static PendingMessageType of(int code) {
        for (PendingMessageType value : values()) {
            if (value.code == code) {
                return value;
            }
        }
        return null;
    }
}
