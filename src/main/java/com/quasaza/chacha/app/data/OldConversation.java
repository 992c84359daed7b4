package com.quasaza.chacha.app.data;

/**
 * Conversation summary holding the unread count, the latest message and the other user.
 */
@Deprecated
public class OldConversation {
    private int unReadCount;
    private OldConversationMessage latestMessage;
    private OldRelationUser relationUser;

    private RelationUserWrapper relationUserWrapper;

    public OldConversation() {
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    public OldRelationUser getRelationUser() {
        return relationUser;
    }

    /**
     * Rebuilds the wrapper on every set. getRelationUserWrapper stays null until this is called.
     */
    public void setRelationUser(OldRelationUser relationUser) {
        this.relationUser = relationUser;
        this.relationUserWrapper = new RelationUserWrapper(relationUser);
    }

    public RelationUserWrapper getRelationUserWrapper() {
        return relationUserWrapper;
    }

    /**
     * Two conversations are equal when both relation users are null, when the users are equal, or
     * when the users' sessions match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        OldConversation other = (OldConversation) obj;

        if (relationUser == null && other.relationUser == null) {

        } else if (relationUser == null || other.relationUser == null) {
            return false;
        } else if (!relationUser.equals(other.relationUser) && !relationUser.
                getSession().equals(other.relationUser.getSession())) {
            return false;
        }

        return true;
    }
}
