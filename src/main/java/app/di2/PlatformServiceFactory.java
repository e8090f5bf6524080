/*
 * get() fetches an AdvertRepositoryImpl from dependencyProvider and delegates to provide. provide
 * passes it to NavigationBindingsModule.bindJalnoMexApi and returns the JalnoMexApi only if it is
 * non-null; otherwise Preconditions.checkNotNullFromProvides throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.JalnoMexApi;
import app.data.repository.AdvertRepositoryImpl;

/**
 * Supplies JalnoMexApi by handing an AdvertRepositoryImpl to
 * NavigationBindingsModule.bindJalnoMexApi. Nothing is cached here.
 */
public final class PlatformServiceFactory implements Factory<JalnoMexApi> {
  private final NavigationBindingsModule module;

  /**
   * Asked for a repository on every get(); the instance it returns is the one passed to the
   * module.
   */
  private final Provider<AdvertRepositoryImpl> dependencyProvider;

  public PlatformServiceFactory(NavigationBindingsModule module,
      Provider<AdvertRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public JalnoMexApi get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory create(NavigationBindingsModule module,
      Provider<AdvertRepositoryImpl> dependencyProvider) {
    return new PlatformServiceFactory(module, dependencyProvider);
  }

  public static JalnoMexApi provide(NavigationBindingsModule instance,
      AdvertRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindJalnoMexApi(dependency));
  }
}
