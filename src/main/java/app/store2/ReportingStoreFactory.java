package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds a ReportingStore from the dispatcher and the reporting data source. No store is kept
 * between calls.
 */
public final class ReportingStoreFactory implements Factory<ReportingStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  private final Provider<ReportingDataSource> reportingDataSourceProvider;

  public ReportingStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ReportingDataSource> reportingDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.reportingDataSourceProvider = reportingDataSourceProvider;
  }

  @Override
  public ReportingStore get() {
    // Both sources are read on each call and passed dispatcher first, reporting data second.
    return newInstance(storeDispatcherProvider.get(), reportingDataSourceProvider.get());
  }

  public static ReportingStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider,
      Provider<ReportingDataSource> reportingDataSourceProvider) {
    return new ReportingStoreFactory(storeDispatcherProvider, reportingDataSourceProvider);
  }

  public static ReportingStore newInstance(StoreDispatcher storeDispatcher,
      ReportingDataSource reportingDataSource) {
    return new ReportingStore(storeDispatcher, reportingDataSource);
  }
}
