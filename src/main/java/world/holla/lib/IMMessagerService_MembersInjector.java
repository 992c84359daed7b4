package world.holla.lib;

import dagger.MembersInjector;

import world.holla.lib.requirement.ActiveActivitiesRequirementProvider;
import world.holla.lib.requirement.NetworkRequirementProvider;
import world.holla.lib.socket.IWebSocketEntry;

public final class IMMessagerService_MembersInjector implements MembersInjector<IMMessagerService> {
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
