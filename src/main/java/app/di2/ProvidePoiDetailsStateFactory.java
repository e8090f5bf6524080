/*
 * Produces PoiDetailsState from a PoiImagesStore by calling InstanceBindings.bindPoiDetailsState
 * with the store its provider yields on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.PoiDetailsState;
import app.store2.PoiImagesStore;

public final class ProvidePoiDetailsStateFactory implements Factory<PoiDetailsState> {
  private final InstanceBindings module;

  /**
   * Provider of the PoiImagesStore handed to bindPoiDetailsState; it is queried once per get().
   */
  private final Provider<PoiImagesStore> storeProvider;

  public ProvidePoiDetailsStateFactory(InstanceBindings module, Provider<PoiImagesStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public PoiDetailsState get() {
    return provide(module, storeProvider.get());
  }

  public static ProvidePoiDetailsStateFactory create(InstanceBindings module,
      Provider<PoiImagesStore> storeProvider) {
    return new ProvidePoiDetailsStateFactory(module, storeProvider);
  }

  /**
   * A null from bindPoiDetailsState ends in NullPointerException rather than being returned.
   */
  public static PoiDetailsState provide(InstanceBindings instance, PoiImagesStore store) {
    return Preconditions.checkNotNullFromProvides(instance.bindPoiDetailsState(store));
  }
}
