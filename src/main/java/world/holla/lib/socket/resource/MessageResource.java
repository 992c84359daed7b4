package world.holla.lib.socket.resource;

import java.util.List;

import world.holla.lib.model.type.MessageType;

/**
 * JSON bodies (DataMessage content) of the message endpoints of the socket.
 */
public final class MessageResource {

    private MessageResource() {
    }

    /**
     * A message as the server describes it; type is a MessageType code, createdAt epoch ms.
     */
    public static class Message {
        private String messageId;
        private String conversationId;
        private String senderUid;
        private int type;
        private String content;
        private String extras;
        private long createdAt;

        public String getMessageId() {
            return messageId;
        }

        public String getConversationId() {
            return conversationId;
        }

        public String getSenderUid() {
            return senderUid;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getExtras() {
            return extras;
        }

        public long getCreatedAt() {
            return createdAt;
        }
    }

    /**
     * The answer of GET /socket/v1/messages/{conversationId}: one page of its messages.
     */
    public static class Messages {
        private List<Message> messages;

        public List<Message> getMessages() {
            return messages;
        }
    }

    /**
     * Body of GET /socket/v1/messages/{conversationId}: the page after (or, reversed, before) the
     * message with local id startId.
     */
    public static class Page {
        private final long startId;
        private final int pageSize;
        private final boolean reverse;

        public Page(long startId, int pageSize, boolean reverse) {
            this.startId = startId;
            this.pageSize = pageSize;
            this.reverse = reverse;
        }
    }

    /**
     * PUT /socket/v1/messages/private/{uid}: a message to one user.
     */
    public static final class PutPrivateMessage {

        private PutPrivateMessage() {
        }

        public static class Message {
            private String messageId;
            private int type;
            private String content;
            private String extras;

            public void setMessageId(String messageId) {
                this.messageId = messageId;
            }

            /** Sent as its code, as the server's messages carry it. */
            public void setType(MessageType type) {
                this.type = type == null ? 0 : type.getCode();
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setExtras(String extras) {
                this.extras = extras;
            }
        }
    }
}
