/*
 * Supplies LocationUpdateSource by passing a LocationRepositoryImpl from dependencyProvider to
 * NavigationBindingsModule.bindLocationUpdateSource. Control runs from get() to
 * dependencyProvider.get(), then to provide, the module method and the null check. Nothing is
 * stored between calls, so any sharing of the returned object depends on the module and the
 * provider.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.LocationUpdateSource;
import app.data.repository.LocationRepositoryImpl;

public final class BindLocationUpdateSourceFactory implements Factory<LocationUpdateSource> {
  private final NavigationBindingsModule module;

  private final Provider<LocationRepositoryImpl> dependencyProvider;

  public BindLocationUpdateSourceFactory(NavigationBindingsModule module,
      Provider<LocationRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LocationUpdateSource get() {
    return provide(module, dependencyProvider.get());
  }

  public static BindLocationUpdateSourceFactory create(NavigationBindingsModule module,
      Provider<LocationRepositoryImpl> dependencyProvider) {
    return new BindLocationUpdateSourceFactory(module, dependencyProvider);
  }

  /**
   * A null from the module surfaces here as a NullPointerException instead of reaching the
   * injection site.
   */
  public static LocationUpdateSource provide(NavigationBindingsModule instance,
      LocationRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindLocationUpdateSource(dependency));
  }
}
