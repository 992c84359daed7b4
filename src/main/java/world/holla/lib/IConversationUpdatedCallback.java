package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Conversation;

/**
 * IMMessager forwards each list to every registered callback on the callback thread.
 */
public interface IConversationUpdatedCallback {
    /**
     * Method invoked when conversations updated.
     *
     * @param conversations list of updated conversations
     */
    void onConversationUpdated(List<Conversation> conversations);
}
