/*
 * Each get() fetches a NavigationConfigSource and yields a separate RerouteOnDemandAdapter around
 * it, since the module method creates one per call and this factory keeps none.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.camera.RerouteOnDemandSettings;
import app.core.NavigationConfigSource;

/**
 * Supplies RerouteOnDemandSettings through OfflineModule.createRerouteOnDemandSettings, which wraps the
 * config source in a new RerouteOnDemandAdapter.
 */
public final class ProvideRerouteOnDemandSettingsFactory implements Factory<RerouteOnDemandSettings> {
  private final OfflineModule module;

  /**
   * Read only inside get(); the constructor stores the provider without calling it.
   */
  private final Provider<NavigationConfigSource> navigationConfigSourceProvider;

  public ProvideRerouteOnDemandSettingsFactory(OfflineModule module,
      Provider<NavigationConfigSource> navigationConfigSourceProvider) {
    this.module = module;
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
  }

  @Override
  public RerouteOnDemandSettings get() {
    return provide(module, navigationConfigSourceProvider.get());
  }

  public static ProvideRerouteOnDemandSettingsFactory create(OfflineModule module,
      Provider<NavigationConfigSource> navigationConfigSourceProvider) {
    return new ProvideRerouteOnDemandSettingsFactory(module, navigationConfigSourceProvider);
  }

  /**
   * For callers that already hold a config source; the null check cannot trip because the module's
   * result comes from a constructor.
   */
  public static RerouteOnDemandSettings provide(OfflineModule instance,
      NavigationConfigSource navigationConfigSource) {
    return Preconditions.checkNotNullFromProvides(instance.createRerouteOnDemandSettings(navigationConfigSource));
  }
}
