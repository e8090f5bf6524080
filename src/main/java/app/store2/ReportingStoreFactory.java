package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a ReportingStore from the dispatcher and the reporting data source. No store is kept
 * between calls.
 */
public final class ReportingStoreFactory implements e_2<ReportingStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  private final a_2<ReportingDataSource> reportingDataSourceProvider;

  public ReportingStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<ReportingDataSource> reportingDataSourceProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
    this.reportingDataSourceProvider = reportingDataSourceProvider;
  }

  @Override
  public ReportingStore get() {
    // Both sources are read on each call and passed dispatcher first, reporting data second.
    return newInstance(storeDispatcherProvider.get(), reportingDataSourceProvider.get());
  }

  public static ReportingStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider,
      a_2<ReportingDataSource> reportingDataSourceProvider) {
    return new ReportingStoreFactory(storeDispatcherProvider, reportingDataSourceProvider);
  }

  public static ReportingStore newInstance(StoreDispatcher storeDispatcher,
      ReportingDataSource reportingDataSource) {
    return new ReportingStore(storeDispatcher, reportingDataSource);
  }
}
