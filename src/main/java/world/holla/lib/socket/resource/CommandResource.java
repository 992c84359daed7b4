package world.holla.lib.socket.resource;

import java.util.List;

/**
 * JSON bodies (DataMessage content) of the command endpoint of the socket.
 */
public final class CommandResource {

    private CommandResource() {
    }

    /**
     * PUT /socket/v1/messages/command: a command to every recipient.
     */
    public static final class PutCommand {

        private PutCommand() {
        }

        public static class Command {
            private String content;
            private List<String> recipientIds;
            private boolean crossMatch;

            public void setContent(String content) {
                this.content = content;
            }

            public void setRecipientIds(List<String> recipientIds) {
                this.recipientIds = recipientIds;
            }

            public void setCrossMatch(boolean crossMatch) {
                this.crossMatch = crossMatch;
            }
        }
    }

    /**
     * Body of PUT /socket/v1/online/track: the users whose online changes this client wants.
     */
    public static class TrackOnline {
        private final List<String> ids;

        public TrackOnline(List<String> ids) {
            this.ids = ids;
        }

        public List<String> getIds() {
            return ids;
        }
    }
}
