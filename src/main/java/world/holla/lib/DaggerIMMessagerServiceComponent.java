package world.holla.lib;

import com.google.common.base.Preconditions;

/**
 * IMMessagerServiceComponent, written by hand in the shape Dagger generates.
 */
public final class DaggerIMMessagerServiceComponent implements IMMessagerServiceComponent {
    private final BaseComponent baseComponent;

    private DaggerIMMessagerServiceComponent(BaseComponent baseComponent) {
        this.baseComponent = baseComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(IMMessagerService service) {
        IMMessagerService_MembersInjector.injectWebSocketEntry(service, baseComponent.webSocketEntry());
        IMMessagerService_MembersInjector.injectActiveActivitiesProvider(service,
                baseComponent.activeActivitiesRequirementProvider());
        IMMessagerService_MembersInjector.injectNetworkProvider(service, baseComponent.networkRequirementProvider());
    }

    public static final class Builder {
        private BaseComponent baseComponent;

        private Builder() {
        }

        public Builder baseComponent(BaseComponent baseComponent) {
            this.baseComponent = Preconditions.checkNotNull(baseComponent);
            return this;
        }

        public IMMessagerServiceComponent build() {
            Preconditions.checkState(baseComponent != null, "BaseComponent must be set");
            return new DaggerIMMessagerServiceComponent(baseComponent);
        }
    }
}
