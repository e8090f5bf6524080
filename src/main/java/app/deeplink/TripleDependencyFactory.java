/*
 * Builds DashboardDeepLinkActions from a StoreDispatcher, a UserAccountRepository and a DeviceInfo
 * as a Dagger Factory. Callers either wrap three providers with create and then call get, which
 * resolves each provider and delegates to newInstance, or call newInstance directly with instances
 * they already hold.
 */
package app.deeplink;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TripleDependencyFactory implements Factory<DashboardDeepLinkActions> {
  private final Provider<app.core.StoreDispatcher> firstProvider;

  private final Provider<app.core.UserAccountRepository> secondProvider;

  private final Provider<app.analytics.DeviceInfo> thirdProvider;

  public TripleDependencyFactory(Provider<app.core.StoreDispatcher> firstProvider,
      Provider<app.core.UserAccountRepository> secondProvider,
      Provider<app.analytics.DeviceInfo> thirdProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
  }

  public static TripleDependencyFactory create(Provider<app.core.StoreDispatcher> firstProvider,
      Provider<app.core.UserAccountRepository> secondProvider,
      Provider<app.analytics.DeviceInfo> thirdProvider) {
    return new TripleDependencyFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Passes the three arguments by position to the constructor, so their order here must match the
   * DashboardDeepLinkActions parameter order.
   */
  public static DashboardDeepLinkActions newInstance(app.core.StoreDispatcher first,
      app.core.UserAccountRepository second, app.analytics.DeviceInfo third) {
    return new DashboardDeepLinkActions(first, second, third);
  }

  @Override
  public DashboardDeepLinkActions get() {
    // Resolves the providers on every call, first to third, and builds a new
    // DashboardDeepLinkActions each time.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
