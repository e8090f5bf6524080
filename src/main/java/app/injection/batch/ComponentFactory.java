package app.injection.batch;

import C2.e_2;

import app.core.StoreDispatcher;
import app.core.ErrorMapper;
import app.core.GalleryApi;

import Ma.a_2;

/**
 * Creates GalleryActionCreator from a StoreDispatcher, a GalleryApi and an ErrorMapper. Each get()
 * yields a new instance.
 */
public final class ComponentFactory implements e_2<GalleryActionCreator> {
  private final a_2<StoreDispatcher> firstProvider;

  private final a_2<GalleryApi> secondProvider;

  private final a_2<ErrorMapper> thirdProvider;

  public ComponentFactory(a_2<StoreDispatcher> paramProvider, a_2<GalleryApi> paramProvider1, a_2<ErrorMapper> paramProvider2) {
    this.firstProvider = paramProvider;
    this.secondProvider = paramProvider1;
    this.thirdProvider = paramProvider2;
  }

  public static ComponentFactory create(
          final a_2<StoreDispatcher> firstProvider, final a_2<GalleryApi> secondProvider, final a_2<ErrorMapper> thirdProvider) {
    return new ComponentFactory(firstProvider, secondProvider, thirdProvider);
  }

  public static GalleryActionCreator newInstance(final StoreDispatcher paramDispatcher, final GalleryApi galleryApi, final ErrorMapper paramErrorMapper) {
    return new GalleryActionCreator(paramDispatcher, galleryApi, paramErrorMapper);
  }

  @Override
  public GalleryActionCreator get() {
    // Sources are read in order: dispatcher, gallery API, error mapper.
    return newInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get());
  }
}
