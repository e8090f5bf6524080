package app.store2;

import C2.e_2;
import Ma.a_2;
import app.core.StoreDispatcher;

/**
 * Builds an EditProfileStore from the dispatcher alone. Each get() call constructs a new store
 * instance.
 */
public final class EditProfileStoreFactory implements e_2<EditProfileStore> {
  private final a_2<StoreDispatcher> storeDispatcherProvider;

  public EditProfileStoreFactory(a_2<StoreDispatcher> storeDispatcherProvider) {
    this.storeDispatcherProvider = storeDispatcherProvider;
  }

  @Override
  public EditProfileStore get() {
    return newInstance(storeDispatcherProvider.get());
  }

  public static EditProfileStoreFactory create(a_2<StoreDispatcher> storeDispatcherProvider) {
    return new EditProfileStoreFactory(storeDispatcherProvider);
  }

  public static EditProfileStore newInstance(StoreDispatcher storeDispatcher) {
    return new EditProfileStore(storeDispatcher);
  }
}
