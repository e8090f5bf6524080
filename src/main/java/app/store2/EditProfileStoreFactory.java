/*
 * Produces EditProfileStore objects: get() resolves the single dispatcher provider on each call
 * and newInstance constructs a new store around that dispatcher, so no store is kept here.
 */
package app.store2;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.core.StoreDispatcher;

public final class EditProfileStoreFactory implements Factory<EditProfileStore> {
  private final Provider<StoreDispatcher> storeDispatcherProvider;

  public EditProfileStoreFactory(Provider<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public EditProfileStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static EditProfileStoreFactory create(Provider<StoreDispatcher> storeDispatcherProvider) {
    return new EditProfileStoreFactory(storeDispatcherProvider);
  }

  /**
   * Static path for building the store straight from a dispatcher.
   */
  public static EditProfileStore newInstance(StoreDispatcher storeDispatcher) {
    return new EditProfileStore(storeDispatcher);
  }
}
