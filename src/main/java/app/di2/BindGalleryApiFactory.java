/*
 * Supplies GalleryApi by taking a GalleryRepositoryImpl from its provider and passing it to
 * NavigationBindingsModule.bindGalleryApi. get() delegates to the static provide(), so both paths
 * share one null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.GalleryApi;
import app.data.repository.GalleryRepositoryImpl;

public final class BindGalleryApiFactory implements Factory<GalleryApi> {
  private final NavigationBindingsModule module;

  private final Provider<GalleryRepositoryImpl> galleryRepositoryProvider;

  public BindGalleryApiFactory(NavigationBindingsModule module,
      Provider<GalleryRepositoryImpl> galleryRepositoryProvider) {
    this.module = module;
    this.galleryRepositoryProvider = galleryRepositoryProvider;
  }

  @Override
  public GalleryApi get() {
    // A fresh provider lookup on each call; whether the repository is shared depends on that
    // provider.
    return provide(module, galleryRepositoryProvider.get());
  }

  public static BindGalleryApiFactory create(NavigationBindingsModule module,
      Provider<GalleryRepositoryImpl> galleryRepositoryProvider) {
    return new BindGalleryApiFactory(module, galleryRepositoryProvider);
  }

  public static GalleryApi provide(NavigationBindingsModule module,
      GalleryRepositoryImpl galleryRepository) {
    // A null from the module fails here with NullPointerException.
    return Preconditions.checkNotNull(module.bindGalleryApi(galleryRepository));
  }
}
