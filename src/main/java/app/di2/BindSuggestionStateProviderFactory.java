/*
 * Supplies SuggestionStateProvider by passing a PoiImageUploadStore to
 * InstanceBindings.bindSuggestionStateProvider. The constructor only stores the module and
 * provider; each get() resolves a store and hands it to the static provide(), which is also usable
 * by callers that already have one.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.PoiImageUploadStore;
import app.store2.SuggestionStateProvider;

public final class BindSuggestionStateProviderFactory implements Factory<SuggestionStateProvider> {
  private final InstanceBindings module;

  private final Provider<PoiImageUploadStore> amenityImageUploadStoreProvider;

  public BindSuggestionStateProviderFactory(InstanceBindings module,
      Provider<PoiImageUploadStore> amenityImageUploadStoreProvider) {
    this.module = module;
    this.amenityImageUploadStoreProvider = amenityImageUploadStoreProvider;
  }

  @Override
  public SuggestionStateProvider get() {
    // Provider lookup happens per call, so reuse depends on the provider.
    return provide(module, amenityImageUploadStoreProvider.get());
  }

  public static BindSuggestionStateProviderFactory create(InstanceBindings module,
      Provider<PoiImageUploadStore> amenityImageUploadStoreProvider) {
    return new BindSuggestionStateProviderFactory(module, amenityImageUploadStoreProvider);
  }

  public static SuggestionStateProvider provide(InstanceBindings module,
      PoiImageUploadStore amenityImageUploadStore) {
    // Null module output throws NullPointerException.
    return Preconditions.checkNotNull(module.bindSuggestionStateProvider(amenityImageUploadStore));
  }
}
