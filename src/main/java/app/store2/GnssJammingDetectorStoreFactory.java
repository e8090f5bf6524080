/*
 * Supplies GnssJammingDetectorStore objects built from a DebugConfig and a dispatcher. get()
 * resolves the debug config provider first and the dispatcher provider second on every call, then
 * newInstance constructs a new store from both.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.DebugConfig;
import app.core.StoreDispatcher;

public final class GnssJammingDetectorStoreFactory implements Factory<GnssJammingDetectorStore> {
  /**
   * Unlike most factories in this package, the non-dispatcher dependency comes first, in the
   * constructor, create, newInstance and the store constructor alike.
   */
  private final Provider<DebugConfig> debugConfigProvider;

  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public GnssJammingDetectorStoreFactory(Provider<DebugConfig> debugConfigProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    this.debugConfigProvider = debugConfigProvider;
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public GnssJammingDetectorStore get() {
    return newInstance(debugConfigProvider.get(), storeDispatcherProvider.get());
  }

  public static GnssJammingDetectorStoreFactory create(Provider<DebugConfig> debugConfigProvider,
      Provider<StoreDispatcher> storeDispatcherProvider) {
    return new GnssJammingDetectorStoreFactory(debugConfigProvider, storeDispatcherProvider);
  }

  public static GnssJammingDetectorStore newInstance(DebugConfig debugConfig,
      StoreDispatcher storeDispatcher) {
    return new GnssJammingDetectorStore(debugConfig, storeDispatcher);
  }
}
