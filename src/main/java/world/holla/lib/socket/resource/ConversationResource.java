package world.holla.lib.socket.resource;

import java.util.List;

/**
 * JSON bodies (DataMessage content) of the conversation endpoints of the socket.
 */
public final class ConversationResource {

    private ConversationResource() {
    }

    /**
     * A conversation as the server describes it; times are epoch milliseconds, type is a
     * ConversationType code. messages holds the messages asked for with it, newest first, or null.
     */
    public static class Conversation {
        private String conversationId;
        private int type;
        private List<String> users;
        private int unread;
        private String latestMessageId;
        private long lastReadAt;
        private long createdAt;
        private long updatedAt;
        private List<MessageResource.Message> messages;

        public String getConversationId() {
            return conversationId;
        }

        public int getType() {
            return type;
        }

        public List<String> getUsers() {
            return users;
        }

        public int getUnread() {
            return unread;
        }

        public String getLatestMessageId() {
            return latestMessageId;
        }

        public long getLastReadAt() {
            return lastReadAt;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getUpdatedAt() {
            return updatedAt;
        }

        public List<MessageResource.Message> getMessages() {
            return messages;
        }
    }

    /**
     * The answer of POST /socket/v1/conversations and of a sync, and the body the server pushes when
     * conversations change: the conversations and the server's clock.
     */
    public static class Conversations {
        private List<Conversation> conversations;
        private long serverTime;

        public List<Conversation> getConversations() {
            return conversations;
        }

        public long getServerTime() {
            return serverTime;
        }
    }

    /**
     * Body of GET /socket/v1/conversations/sync: what changed since a time (epoch ms), with up to
     * messageLimit messages per conversation (0: all messages since that time).
     */
    public static class Sync {
        private final long since;
        private final int messageLimit;

        public Sync(long since, int messageLimit) {
            this.since = since;
            this.messageLimit = messageLimit;
        }

        public long getSince() {
            return since;
        }

        public int getMessageLimit() {
            return messageLimit;
        }
    }
}
