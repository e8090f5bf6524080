package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.DebugConfig;
import app.core.StoreDispatcher;

/**
 * Builds a GnssJammingDetectorStore from the debug config and the dispatcher. Each get()
 * constructs a new store.
 */
public final class GnssJammingDetectorStoreFactory implements e_2<GnssJammingDetectorStore> {
  private final a_2<DebugConfig> debugConfigProvider;

  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public GnssJammingDetectorStoreFactory(a_2<DebugConfig> debugConfigProvider,
      a_2<StoreDispatcher> storeDispatcherProvider) {
    this.debugConfigProvider = debugConfigProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public GnssJammingDetectorStore get() {
    // Debug config comes first here, not the dispatcher, matching this store's constructor order.
    return newInstance(debugConfigProvider.get(), storeDispatcherProvider.get());
  }

  public static GnssJammingDetectorStoreFactory create(a_2<DebugConfig> debugConfigProvider,
      a_2<StoreDispatcher> storeDispatcherProvider) {
    return new GnssJammingDetectorStoreFactory(debugConfigProvider, storeDispatcherProvider);
  }

  public static GnssJammingDetectorStore newInstance(DebugConfig debugConfig,
      StoreDispatcher storeDispatcher) {
    return new GnssJammingDetectorStore(debugConfig, storeDispatcher);
  }
}
