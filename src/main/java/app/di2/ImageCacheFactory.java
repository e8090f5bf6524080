/*
 * Supplies a UnitFormatter built from a Context. get() fetches the Context from contextProvider
 * and passes it to NavigationBindingsModule.provideUnitFormatter through provideImageCache.
 */
package app.di2;

import dagger.internal.Preconditions;

import units.UnitFormatter;

import android.content.Context;

/**
 * Supplies UnitFormatter from NavigationBindingsModule.provideUnitFormatter. The only input is a
 * Context.
 */
public final class ImageCacheFactory implements dagger.internal.Factory<UnitFormatter> {
  private final NavigationBindingsModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public ImageCacheFactory(NavigationBindingsModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UnitFormatter provideImageCache(NavigationBindingsModule instance,
      Context context) {
    // A null formatter is never returned; checkNotNullFromProvides throws a NullPointerException
    // instead.
    return Preconditions.checkNotNullFromProvides(instance.provideUnitFormatter(context));
  }

  public static ImageCacheFactory create(NavigationBindingsModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ImageCacheFactory(module, contextProvider);
  }

  @Override
  public UnitFormatter get() {
    // The Context and the module call are taken afresh on each get().
    return provideImageCache(module, contextProvider.get());
  }
}
