/*
 * Supplies SavedPlaceSearchRepository by passing a PoiSearchRepositoryImpl to
 * NavigationBindingsModule.bindSavedPlaceSearchRepository. create() stores the module and
 * provider; get() resolves the implementation on each call and routes it through the static
 * provide(), the single place where the module is invoked and its result null-checked.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.SavedPlaceSearchRepository;
import app.data.repository.PoiSearchRepositoryImpl;

public final class BindSavedPlaceSearchRepositoryFactory implements Factory<SavedPlaceSearchRepository> {
  private final NavigationBindingsModule module;

  private final Provider<PoiSearchRepositoryImpl> poiSearchRepositoryProvider;

  public BindSavedPlaceSearchRepositoryFactory(NavigationBindingsModule module,
      Provider<PoiSearchRepositoryImpl> poiSearchRepositoryProvider) {
    this.module = module;
    this.poiSearchRepositoryProvider = poiSearchRepositoryProvider;
  }

  @Override
  public SavedPlaceSearchRepository get() {
    // No caching: two calls make two provider lookups and two module calls.
    return provide(module, poiSearchRepositoryProvider.get());
  }

  public static BindSavedPlaceSearchRepositoryFactory create(NavigationBindingsModule module,
      Provider<PoiSearchRepositoryImpl> poiSearchRepositoryProvider) {
    return new BindSavedPlaceSearchRepositoryFactory(module, poiSearchRepositoryProvider);
  }

  public static SavedPlaceSearchRepository provide(NavigationBindingsModule module,
      PoiSearchRepositoryImpl poiSearchRepository) {
    // NullPointerException is thrown when the module yields null.
    return Preconditions.checkNotNull(module.bindSavedPlaceSearchRepository(poiSearchRepository));
  }
}
