package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.core.LayerRepository;
import app.data.repository.MapRepresentationsRepository;

/**
 * Supplies the LayerRepository bound by NavigationBindingsModule.bindImpl33. Each get() call
 * fetches the MapRepresentationsRepository from the provider again.
 */
public final class StorageFactory implements e_2<LayerRepository> {
  private final NavigationBindingsModule module;

  private final a_2<MapRepresentationsRepository> provider;

  public StorageFactory(NavigationBindingsModule module,
      a_2<MapRepresentationsRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LayerRepository get() {
    return provideInstance(module, provider.get());
  }

  public static StorageFactory create(NavigationBindingsModule module,
      a_2<MapRepresentationsRepository> provider) {
    return new StorageFactory(module, provider);
  }

  /**
   * Static, so it also works with a repository that was resolved elsewhere.
   */
  public static LayerRepository provideInstance(NavigationBindingsModule module,
      MapRepresentationsRepository representations) {
    return h_2.e(module.bindImpl33(representations));
  }
}
