package world.holla.lib;

import android.app.Application;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.util.List;

import io.objectbox.BoxStore;

import world.holla.lib.dispatch.DispatchManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.requirement.WebSocketRequirementProvider;
import world.holla.lib.socket.IMWebSocketResponseBodyFactory;
import world.holla.lib.socket.IWebSocketEntry;
import world.holla.lib.socket.impl.IMWebSocketEntry;
import world.holla.lib.socket.impl.ProtobufWebSocketMessageFactory;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.ConversationRepository;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.MessageRepository;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.PendingMessageRepository_Factory;
import world.holla.lib.storage.UserManager;
import world.holla.lib.storage.UserRepository_Factory;

/**
 * The BaseComponent graph, written by hand in the shape Dagger generates: every object is a
 * singleton, made on first use.
 */
public final class DaggerBaseComponent implements BaseComponent {
    /** The store's directory name under the app's files. */
    private static final String STORE_NAME = "im-messager";

    private final Application application;
    private final Supplier<BoxStore> boxStore;
    private final Supplier<IMWebSocketResponseBodyFactory> responseBodyFactory;
    private final Supplier<DispatchManager<List<Conversation>>> conversationDispatchManager =
            Suppliers.memoize(DispatchManager::new);
    private final Supplier<DispatchManager<List<Message>>> messageDispatchManager =
            Suppliers.memoize(DispatchManager::new);
    private final Supplier<DispatchManager<Command>> commandDispatchManager =
            Suppliers.memoize(DispatchManager::new);
    private final Supplier<DispatchManager<PendingMessage>> pendingMessageDispatchManager =
            Suppliers.memoize(DispatchManager::new);
    private final Supplier<IWebSocketEntry> webSocketEntry;
    private final Supplier<ConversationManager> conversationManager;
    private final Supplier<MessageManager> messageManager;
    private final Supplier<UserManager> userManager;
    private final Supplier<PendingMessageManager> pendingMessageManager;
    private final Supplier<ActiveActivitiesRequirementProvider> activeActivitiesRequirementProvider;
    private final Supplier<NetworkRequirementProvider> networkRequirementProvider;
    private final Supplier<WebSocketRequirementProvider> webSocketRequirementProvider;

    private DaggerBaseComponent(Application application, String socketUrl, String accessToken) {
        this.application = application;
        this.boxStore = Suppliers.memoize(() -> MyObjectBox.builder()
                .androidContext(application)
                .name(STORE_NAME)
                .build());
        this.responseBodyFactory = Suppliers.memoize(IMWebSocketResponseBodyFactory::new);
        this.webSocketEntry = Suppliers.memoize(() -> new IMWebSocketEntry(socketUrl, accessToken,
                new ProtobufWebSocketMessageFactory(), responseBodyFactory.get(), commandDispatchManager.get(),
                conversationDispatchManager.get(), messageDispatchManager.get()));
        this.conversationManager = Suppliers.memoize(() ->
                new ConversationManager(new ConversationRepository(boxStore.get())));
        this.messageManager = Suppliers.memoize(() -> new MessageManager(new MessageRepository(boxStore.get())));
        this.userManager = Suppliers.memoize(() -> new UserManager(UserRepository_Factory.newInstance(boxStore.get())));
        this.pendingMessageManager = Suppliers.memoize(() ->
                new PendingMessageManager(PendingMessageRepository_Factory.newInstance(boxStore.get())));
        this.activeActivitiesRequirementProvider = Suppliers.memoize(() ->
                new ActiveActivitiesRequirementProvider(application));
        this.networkRequirementProvider = Suppliers.memoize(() -> new NetworkRequirementProvider(application));
        this.webSocketRequirementProvider = Suppliers.memoize(() ->
                new WebSocketRequirementProvider(webSocketEntry.get()));
    }

    /**
     * @param socketUrl   the IM socket's address (empty: none configured)
     * @param accessToken the token of a user that carries none
     */
    public static BaseComponent create(Application application, String socketUrl, String accessToken) {
        return new DaggerBaseComponent(application, socketUrl, accessToken);
    }

    @Override
    public Application application() {
        return application;
    }

    @Override
    public BoxStore boxStore() {
        return boxStore.get();
    }

    @Override
    public IWebSocketEntry webSocketEntry() {
        return webSocketEntry.get();
    }

    @Override
    public IMWebSocketResponseBodyFactory responseBodyFactory() {
        return responseBodyFactory.get();
    }

    @Override
    public ConversationManager conversationManager() {
        return conversationManager.get();
    }

    @Override
    public MessageManager messageManager() {
        return messageManager.get();
    }

    @Override
    public UserManager userManager() {
        return userManager.get();
    }

    @Override
    public PendingMessageManager pendingMessageManager() {
        return pendingMessageManager.get();
    }

    @Override
    public ActiveActivitiesRequirementProvider activeActivitiesRequirementProvider() {
        return activeActivitiesRequirementProvider.get();
    }

    @Override
    public NetworkRequirementProvider networkRequirementProvider() {
        return networkRequirementProvider.get();
    }

    @Override
    public WebSocketRequirementProvider webSocketRequirementProvider() {
        return webSocketRequirementProvider.get();
    }

    @Override
    public DispatchManager<List<Conversation>> conversationDispatchManager() {
        return conversationDispatchManager.get();
    }

    @Override
    public DispatchManager<List<Message>> messageDispatchManager() {
        return messageDispatchManager.get();
    }

    @Override
    public DispatchManager<Command> commandDispatchManager() {
        return commandDispatchManager.get();
    }

    @Override
    public DispatchManager<PendingMessage> pendingMessageDispatchManager() {
        return pendingMessageDispatchManager.get();
    }
}
