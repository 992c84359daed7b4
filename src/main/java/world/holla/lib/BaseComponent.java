package world.holla.lib;

import android.app.Application;

import java.util.List;

import io.objectbox.BoxStore;

import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.requirement.WebSocketRequirementProvider;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.UserManager;

/**
 * The process-wide object graph of the IM module (one instance each); the IMMessager and service
 * components take their objects from it.
 */
public interface BaseComponent {
    Application application();

    BoxStore boxStore();

    IWebSocketEntry webSocketEntry();

    IMWebSocketResponseBodyFactory responseBodyFactory();

    ConversationManager conversationManager();

    MessageManager messageManager();

    UserManager userManager();

    PendingMessageManager pendingMessageManager();

    ActiveActivitiesRequirementProvider activeActivitiesRequirementProvider();

    NetworkRequirementProvider networkRequirementProvider();

    WebSocketRequirementProvider webSocketRequirementProvider();

    DispatchManager<List<Conversation>> conversationDispatchManager();

    DispatchManager<List<Message>> messageDispatchManager();

    DispatchManager<Command> commandDispatchManager();

    DispatchManager<PendingMessage> pendingMessageDispatchManager();
}
