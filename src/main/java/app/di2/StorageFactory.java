/*
 * Dagger factory that presents MapRepresentationsRepository as the LayerRepository binding by
 * calling bindLayerRepository on the held NavigationBindingsModule.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.LayerRepository;
import app.data.repository.MapRepresentationsRepository;

/**
 * Supplies the LayerRepository bound by NavigationBindingsModule.bindLayerRepository. Each get() call
 * fetches the MapRepresentationsRepository from the provider again.
 */
public final class StorageFactory implements Factory<LayerRepository> {
  private final NavigationBindingsModule module;

  /**
   * Kept as a provider so the repository is looked up at get() time rather than when the factory
   * is created.
   */
  private final Provider<MapRepresentationsRepository> provider;

  public StorageFactory(NavigationBindingsModule module,
      Provider<MapRepresentationsRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LayerRepository get() {
    return provideInstance(module, provider.get());
  }

  public static StorageFactory create(NavigationBindingsModule module,
      Provider<MapRepresentationsRepository> provider) {
    return new StorageFactory(module, provider);
  }

  public static LayerRepository provideInstance(NavigationBindingsModule module,
      MapRepresentationsRepository representations) {
    // checkNotNullFromProvides throws when bindLayerRepository returns null instead of passing
    // null on.
    return Preconditions.checkNotNullFromProvides(module.bindLayerRepository(representations));
  }
}
