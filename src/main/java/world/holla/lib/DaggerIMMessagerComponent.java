package world.holla.lib;

import com.google.common.base.Preconditions;

/**
 * IMMessagerComponent, written by hand in the shape Dagger generates.
 */
public final class DaggerIMMessagerComponent implements IMMessagerComponent {
    private final BaseComponent baseComponent;

    private DaggerIMMessagerComponent(BaseComponent baseComponent) {
        this.baseComponent = baseComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(IMMessager messager) {
        messager.conversationManager = baseComponent.conversationManager();
        messager.messageManager = baseComponent.messageManager();
        messager.userManager = baseComponent.userManager();
        messager.pendingMessageManager = baseComponent.pendingMessageManager();
        messager.webSocketEntry = baseComponent.webSocketEntry();
        messager.activeActivitiesRequirementProvider = baseComponent.activeActivitiesRequirementProvider();
        messager.responseBodyFactory = baseComponent.responseBodyFactory();
        messager.webSocketRequirementProvider = baseComponent.webSocketRequirementProvider();
        messager.conversationDispatchManager = baseComponent.conversationDispatchManager();
        messager.messageDispatchManager = baseComponent.messageDispatchManager();
        messager.commandDispatchManager = baseComponent.commandDispatchManager();
        messager.pendingMessageDispatchManager = baseComponent.pendingMessageDispatchManager();
    }

    public static final class Builder {
        private BaseComponent baseComponent;

        private Builder() {
        }

        public Builder baseComponent(BaseComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        public IMMessagerComponent build() {
            Preconditions.checkState(baseComponent != null, "BaseComponent must be set");
            return new DaggerIMMessagerComponent(baseComponent);
        }
    }
}
