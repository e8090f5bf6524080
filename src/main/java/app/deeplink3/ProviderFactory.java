/*
 * Dagger factory that builds a DeepLinkParser from a NavigationDataSource provider. get() calls
 * the provider on every invocation and constructs a new parser, so any reuse or scoping of the
 * data source is decided by the provider.
 */
package app.deeplink3;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.core.NavigationDataSource;

public final class ProviderFactory implements Factory<DeepLinkParser> {
  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  public ProviderFactory(Provider<NavigationDataSource> navigationDataSourceProvider) {
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public DeepLinkParser get() {
    return newInstance(navigationDataSourceProvider.get());
  }

  public static ProviderFactory create(
      Provider<NavigationDataSource> navigationDataSourceProvider) {
    return new ProviderFactory(navigationDataSourceProvider);
  }

  /**
   * Static construction path shared by get() and by callers that already hold a data source.
   */
  public static DeepLinkParser newInstance(NavigationDataSource navigationDataSource) {
    return new DeepLinkParser(navigationDataSource);
  }
}
