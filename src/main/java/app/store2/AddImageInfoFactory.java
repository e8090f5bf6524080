package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

/**
 * Builds an AddImageInfo from the dispatcher alone. Each get() call creates a separate instance.
 */
public final class AddImageInfoFactory implements Factory<AddImageInfo> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public AddImageInfoFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public AddImageInfo get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static AddImageInfoFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new AddImageInfoFactory(storeDispatcherProvider);
  }

  public static AddImageInfo newInstance(StoreDispatcher storeDispatcher) {
    return new AddImageInfo(storeDispatcher);
  }
}
