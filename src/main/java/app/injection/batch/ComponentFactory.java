/*
 * Dagger factory that builds a GalleryActionCreator from a StoreDispatcher, a GalleryApi and an
 * ErrorMapper. get() resolves the three providers in that order and passes them to newInstance, so
 * every call constructs a new action creator.
 */
package app.injection.batch;

import dagger.internal.Factory;

import app.core.StoreDispatcher;
import app.core.ErrorMapper;
import app.core.GalleryApi;

import javax.inject.Provider;

public final class ComponentFactory implements Factory<GalleryActionCreator> {
  /**
   * Supplies the StoreDispatcher, which the action creator receives first.
   */
  private final Provider<StoreDispatcher> firstProvider;

  private final Provider<GalleryApi> secondProvider;

  private final Provider<ErrorMapper> thirdProvider;

  public ComponentFactory(Provider<StoreDispatcher> paramProvider, Provider<GalleryApi> paramProvider1, Provider<ErrorMapper> paramProvider2) {
    this.firstProvider = paramProvider;
    this.secondProvider = paramProvider1;
    this.thirdProvider = paramProvider2;
  }

  public static ComponentFactory create(
          final Provider<StoreDispatcher> firstProvider, final Provider<GalleryApi> secondProvider, final Provider<ErrorMapper> thirdProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  /**
   * Direct construction path that takes ready dependencies in constructor order, skipping the
   * providers.
   */
  public static GalleryActionCreator newInstance(final StoreDispatcher paramDispatcher, final GalleryApi galleryApi, final ErrorMapper paramErrorMapper) {
    return new GalleryActionCreator(paramDispatcher, galleryApi, paramErrorMapper);
  }

  @Override
  public GalleryActionCreator get() {
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
