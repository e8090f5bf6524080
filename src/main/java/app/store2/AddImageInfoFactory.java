package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds an AddImageInfo from the dispatcher alone. Each get() call creates a separate instance.
 */
public final class AddImageInfoFactory implements e_2<AddImageInfo> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public AddImageInfoFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public AddImageInfo get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static AddImageInfoFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new AddImageInfoFactory(storeDispatcherProvider);
  }

  public static AddImageInfo newInstance(StoreDispatcher storeDispatcher) {
    return new AddImageInfo(storeDispatcher);
  }
}
