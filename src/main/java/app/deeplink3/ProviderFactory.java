package app.deeplink3;

import C2.e_2;

import Ma.a_2;

import app.core.NavigationDataSource;

/**
 * Despite its name, this factory produces DeepLinkParser instances, a new one on each get() call.
 */
public final class ProviderFactory implements e_2<DeepLinkParser> {
  private final a_2<NavigationDataSource> navigationDataSourceProvider;

  public ProviderFactory(a_2<NavigationDataSource> navigationDataSourceProvider) {
    this.navigationDataSourceProvider = navigationDataSourceProvider;
  }

  @Override
  public DeepLinkParser get() {
    return newInstance(navigationDataSourceProvider.get());
  }

  public static ProviderFactory create(
      a_2<NavigationDataSource> navigationDataSourceProvider) {
    return new ProviderFactory(navigationDataSourceProvider);
  }

  /**
   * Builds a parser directly from an already resolved data source, bypassing the provider.
   */
  public static DeepLinkParser newInstance(NavigationDataSource navigationDataSource) {
    return new DeepLinkParser(navigationDataSource);
  }
}
