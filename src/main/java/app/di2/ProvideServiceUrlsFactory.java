/*
 * Reads MapRepresentationsPreferences from its provider on each get() and lets
 * AppModule.provideServiceUrls build ServiceUrls from it, so this factory keeps no ServiceUrls
 * between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.maps.ServiceUrls;
import app.preferences.MapRepresentationsPreferences;

/**
 * Supplies ServiceUrls, the type the API factories in this package take as apiClient. The module's
 * provideServiceUrls builds it from map representation preferences.
 */
public final class ProvideServiceUrlsFactory implements Factory<ServiceUrls> {
  private final AppModule module;

  /**
   * Provider of the preferences passed to provideServiceUrls as representation; it is queried once
   * per get().
   */
  private final Provider<MapRepresentationsPreferences> representationProvider;

  public ProvideServiceUrlsFactory(AppModule module,
      Provider<MapRepresentationsPreferences> representationProvider) {
    this.module = module;
    this.representationProvider = representationProvider;
  }

  @Override
  public ServiceUrls get() {
    return provide(module, representationProvider.get());
  }

  public static ProvideServiceUrlsFactory create(AppModule module,
      Provider<MapRepresentationsPreferences> representationProvider) {
    return new ProvideServiceUrlsFactory(module, representationProvider);
  }

  /**
   * Throws NullPointerException if provideServiceUrls returns null, so API factories that take
   * this type never receive null from here.
   */
  public static ServiceUrls provide(AppModule instance,
      MapRepresentationsPreferences representation) {
    return Preconditions.checkNotNullFromProvides(instance.provideServiceUrls(representation));
  }
}
