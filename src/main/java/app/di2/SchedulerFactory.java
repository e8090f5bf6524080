package app.di2;

import C2.h_2;

import app.store2.GalleryStateProvider;
import app.store2.GalleryStore;

/**
 * Supplies GalleryStateProvider from InstanceBindings.provideGalleryStateProvider, given the
 * GalleryStore in provider.
 */
public final class SchedulerFactory implements C2.e_2<GalleryStateProvider> {
  private final InstanceBindings module;

  private final Ma.a_2<GalleryStore> provider;

  public SchedulerFactory(InstanceBindings module, Ma.a_2<GalleryStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SchedulerFactory create(InstanceBindings module,
      Ma.a_2<GalleryStore> provider) {
    return new SchedulerFactory(module, provider);
  }

  public static GalleryStateProvider provideScheduler(InstanceBindings instance,
      GalleryStore repository) {
    return h_2.e(instance.provideGalleryStateProvider(repository));
  }

  @Override
  public GalleryStateProvider get() {
    return provideScheduler(module, provider.get());
  }
}
