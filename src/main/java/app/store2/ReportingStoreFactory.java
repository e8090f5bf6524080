/*
 * get() resolves the dispatcher provider and then the NavigationProgressStateHolder provider, and
 * newInstance passes both to the LanraToStore constructor in that order. Because the class is a
 * Factory<LanraToStore>, it can serve as the LanraToStore provider that LanraToReducerFactory
 * takes.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds a LanraToStore from the dispatcher and the reporting data source. No store is kept
 * between calls.
 */
public final class ReportingStoreFactory implements Factory<LanraToStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  /**
   * Whatever its name says, this provider yields a NavigationProgressStateHolder, the type the
   * store constructor receives.
   */
  private final Provider<NavigationProgressStateHolder> reportingDataSourceProvider;

  public ReportingStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationProgressStateHolder> reportingDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.reportingDataSourceProvider = reportingDataSourceProvider;
  }

  @Override
  public LanraToStore get() {
    return newInstance(storeDispatcherProvider.get(), reportingDataSourceProvider.get());
  }

  public static ReportingStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<NavigationProgressStateHolder> reportingDataSourceProvider) {
    return new ReportingStoreFactory(storeDispatcherProvider, reportingDataSourceProvider);
  }

  /**
   * The two parameter types differ, so a swap fails to compile.
   */
  public static LanraToStore newInstance(StoreDispatcher storeDispatcher,
      NavigationProgressStateHolder reportingDataSource) {
    return new LanraToStore(storeDispatcher, reportingDataSource);
  }
}
