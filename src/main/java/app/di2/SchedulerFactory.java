/*
 * Supplies GalleryStateProvider. get() takes a GalleryStore from provider, and provideScheduler
 * passes it to InstanceBindings.provideGalleryStateProvider. A null result becomes a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.GalleryStateProvider;
import app.store2.GalleryStore;

public final class SchedulerFactory implements dagger.internal.Factory<GalleryStateProvider> {
  private final InstanceBindings module;

  private final javax.inject.Provider<GalleryStore> provider;

  public SchedulerFactory(InstanceBindings module, javax.inject.Provider<GalleryStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static SchedulerFactory create(InstanceBindings module,
      javax.inject.Provider<GalleryStore> provider) {
    return new SchedulerFactory(module, provider);
  }

  public static GalleryStateProvider provideScheduler(InstanceBindings instance,
      GalleryStore repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideGalleryStateProvider(repository));
  }

  @Override
  public GalleryStateProvider get() {
    // No value is cached: provider and the module are called on every request.
    return provideScheduler(module, provider.get());
  }
}
