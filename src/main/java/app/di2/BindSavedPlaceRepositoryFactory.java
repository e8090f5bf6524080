/*
 * Adapts a SavedPlacesRepositoryImpl2 to SavedPlaceRepository via
 * NavigationBindingsModule.bindSavedPlaceRepository. Construction only stores the module and
 * provider, so no repository is created until get() is called; get() then resolves one and
 * delegates to the static provide().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.SavedPlaceRepository;
import app.data.repository.SavedPlacesRepositoryImpl2;

/**
 * Binds SavedPlacesRepositoryImpl2 to the SavedPlaceRepository interface. Nothing is cached, so the
 * provider decides whether the same implementation instance comes back.
 */
public final class BindSavedPlaceRepositoryFactory implements Factory<SavedPlaceRepository> {
  private final NavigationBindingsModule module;

  /**
   * Resolved lazily, only inside get(), never in the constructor.
   */
  private final Provider<SavedPlacesRepositoryImpl2> savedPlacesRepositoryProvider;

  public BindSavedPlaceRepositoryFactory(NavigationBindingsModule module,
      Provider<SavedPlacesRepositoryImpl2> savedPlacesRepositoryProvider) {
    this.module = module;
    this.savedPlacesRepositoryProvider = savedPlacesRepositoryProvider;
  }

  @Override
  public SavedPlaceRepository get() {
    // If the provider throws, the exception propagates and the module is not called.
    return provide(module, savedPlacesRepositoryProvider.get());
  }

  public static BindSavedPlaceRepositoryFactory create(NavigationBindingsModule module,
      Provider<SavedPlacesRepositoryImpl2> savedPlacesRepositoryProvider) {
    return new BindSavedPlaceRepositoryFactory(module, savedPlacesRepositoryProvider);
  }

  public static SavedPlaceRepository provide(NavigationBindingsModule module,
      SavedPlacesRepositoryImpl2 savedPlacesRepository) {
    // A null binding fails fast with NullPointerException.
    return Preconditions.checkNotNull(module.bindSavedPlaceRepository(savedPlacesRepository));
  }
}
