/*
 * Exposes a SavedPlacesRepositoryImpl as SavedPlaceLookupRepository by passing it to
 * NavigationBindingsModule.bindSavedPlaceLookupRepository, fetching the implementation from its
 * provider on each get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SavedPlaceLookupRepository;
import app.data.repository.SavedPlacesRepositoryImpl;

public final class ProvideSavedPlaceLookupRepositoryFactory implements Factory<SavedPlaceLookupRepository> {
  private final NavigationBindingsModule module;

  private final Provider<SavedPlacesRepositoryImpl> implProvider;

  public ProvideSavedPlaceLookupRepositoryFactory(NavigationBindingsModule module,
      Provider<SavedPlacesRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SavedPlaceLookupRepository get() {
    // Nothing is cached, so a second get() queries the provider and the module again.
    return provide(module, implProvider.get());
  }

  public static ProvideSavedPlaceLookupRepositoryFactory create(NavigationBindingsModule module,
      Provider<SavedPlacesRepositoryImpl> implProvider) {
    return new ProvideSavedPlaceLookupRepositoryFactory(module, implProvider);
  }

  /**
   * checkNotNullFromProvides makes a null from the module into a NullPointerException.
   */
  public static SavedPlaceLookupRepository provide(NavigationBindingsModule instance,
      SavedPlacesRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindSavedPlaceLookupRepository(impl));
  }
}
