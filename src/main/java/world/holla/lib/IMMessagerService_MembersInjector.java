/*
 * Sets the service's three injected fields from providers. The constructor and create only keep
 * the providers. injectMembers takes one instance from each provider, in a fixed order, and writes
 * it straight into the target through the static inject methods. Those methods assign the fields
 * directly, so the service fields must stay non-private and in this package.
 */
package world.holla.lib;

import dagger.MembersInjector;

import javax.inject.Provider;

import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.socket.IWebSocketEntry;

public final class IMMessagerService_MembersInjector implements MembersInjector<IMMessagerService> {
  private final Provider<IWebSocketEntry> webSocketEntryProvider;

  private final Provider<ActiveActivitiesRequirementProvider> activeActivitiesProviderProvider;

  private final Provider<NetworkRequirementProvider> networkProviderProvider;

  public IMMessagerService_MembersInjector(Provider<IWebSocketEntry> webSocketEntryProvider,
      Provider<ActiveActivitiesRequirementProvider> activeActivitiesProviderProvider,
      Provider<NetworkRequirementProvider> networkProviderProvider) {
    this.webSocketEntryProvider = webSocketEntryProvider;
    this.activeActivitiesProviderProvider = activeActivitiesProviderProvider;
    this.networkProviderProvider = networkProviderProvider;
  }

  public static MembersInjector<IMMessagerService> create(
      Provider<IWebSocketEntry> webSocketEntryProvider,
      Provider<ActiveActivitiesRequirementProvider> activeActivitiesProviderProvider,
      Provider<NetworkRequirementProvider> networkProviderProvider) {
    return new IMMessagerService_MembersInjector(webSocketEntryProvider, activeActivitiesProviderProvider, networkProviderProvider);
  }

  @Override
  public void injectMembers(IMMessagerService instance) {
    // A get happens on every injection, so whether two services share an instance depends on how
    // each provider is scoped.
    injectWebSocketEntry(instance, webSocketEntryProvider.get());
    injectActiveActivitiesProvider(instance, activeActivitiesProviderProvider.get());
    injectNetworkProvider(instance, networkProviderProvider.get());
  }

  /**
   * Each static method writes exactly one field and can be called without the other two.
   */
  public static void injectActiveActivitiesProvider(IMMessagerService instance,
      ActiveActivitiesRequirementProvider activeActivitiesProvider) {
    instance.activeActivitiesProvider = activeActivitiesProvider;
  }

  public static void injectNetworkProvider(IMMessagerService instance,
      NetworkRequirementProvider networkProvider) {
    instance.networkProvider = networkProvider;
  }

  public static void injectWebSocketEntry(IMMessagerService instance,
      IWebSocketEntry webSocketEntry) {
    instance.webSocketEntry = webSocketEntry;
  }
}
