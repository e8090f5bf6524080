package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds a JalnoMexStore from the dispatcher alone. Every get() call returns a newly constructed
 * store object.
 */
public final class JalnoMexStoreFactory implements e_2<JalnoMexStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public JalnoMexStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public JalnoMexStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static JalnoMexStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new JalnoMexStoreFactory(storeDispatcherProvider);
  }

  public static JalnoMexStore newInstance(StoreDispatcher storeDispatcher) {
    return new JalnoMexStore(storeDispatcher);
  }
}
