/*
 * Provides JalnoMexStore objects by resolving the dispatcher provider inside get() and forwarding
 * the value to newInstance, which invokes the store constructor.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds a JalnoMexStore from the dispatcher alone. Every get() call returns a newly constructed
 * store object.
 */
public final class JalnoMexStoreFactory implements Factory<JalnoMexStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public JalnoMexStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public JalnoMexStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  /**
   * Same result as the public constructor; offered for callers that hold only the provider.
   */
  public static JalnoMexStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new JalnoMexStoreFactory(storeDispatcherProvider);
  }

  public static JalnoMexStore newInstance(StoreDispatcher storeDispatcher) {
    return new JalnoMexStore(storeDispatcher);
  }
}
