package world.holla.lib;

import java.util.List;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;

/**
 * MessageDispatchChannel skips this callback for a lone local message.
 */
public interface IMessageReceivedCallback {
    /**
     * It will be called when new incoming messages are received.
     *
     * @param messages The newly received messages.
     *
     */
    public void onMessagesReceived(Conversation conversation, List<Message> messages);
}
