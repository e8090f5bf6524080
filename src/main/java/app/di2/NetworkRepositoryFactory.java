/*
 * Maps a PoiProductRepositoryImpl onto the PoiProductRepository type. get() fetches the
 * implementation from its provider and calls the static provideNetworkRepository, which returns
 * the result of NavigationBindingsModule.bindPoiProductRepository after a null check. The static
 * method takes already-resolved values, so it works without a factory instance, and the factory
 * itself caches nothing.
 */
package app.di2;

import app.core.PoiProductRepository;
import app.data.repository.PoiProductRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NetworkRepositoryFactory implements Factory<PoiProductRepository> {
  private final NavigationBindingsModule module;

  private final Provider<PoiProductRepositoryImpl> dependency;

  public NetworkRepositoryFactory(
      NavigationBindingsModule module, Provider<PoiProductRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PoiProductRepository get() {
    return provideNetworkRepository(module, dependency.get());
  }

  public static NetworkRepositoryFactory create(
      NavigationBindingsModule module, Provider<PoiProductRepositoryImpl> dependency) {
    return new NetworkRepositoryFactory(module, dependency);
  }

  public static PoiProductRepository provideNetworkRepository(
      NavigationBindingsModule instance, PoiProductRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindPoiProductRepository(repository));
  }
}
