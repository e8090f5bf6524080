package app.di2;

import C2.h_2;

import units.UnitConverter;

import android.content.Context;

/**
 * Supplies UnitConverter from NavigationBindingsModule.provideUnitConverter. The only input is a
 * Context.
 */
public final class ImageCacheFactory implements C2.e_2<UnitConverter> {
  private final NavigationBindingsModule module;

  private final Ma.a_2<Context> contextProvider;

  public ImageCacheFactory(NavigationBindingsModule module, Ma.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static UnitConverter provideImageCache(NavigationBindingsModule instance,
      Context context) {
    return h_2.e(instance.provideUnitConverter(context));
  }

  public static ImageCacheFactory create(NavigationBindingsModule module,
      Ma.a_2<Context> contextProvider) {
    return new ImageCacheFactory(module, contextProvider);
  }

  @Override
  public UnitConverter get() {
    return provideImageCache(module, contextProvider.get());
  }
}
