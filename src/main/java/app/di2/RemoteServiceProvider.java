/*
 * Supplies a PerformanceLogger by pulling a PerformanceLogsRepositoryImpl from provider on each
 * get() and passing it to NavigationBindingsModule.bindPerformanceLogger. The static create() and
 * provide() mirror the constructor and get() for code that already holds the module or repository.
 */
package app.di2;

import app.core.PerformanceLogger;
import app.data.repository.PerformanceLogsRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RemoteServiceProvider implements Factory<PerformanceLogger> {
  private final NavigationBindingsModule module;

  private final Provider<PerformanceLogsRepositoryImpl> provider;

  public RemoteServiceProvider(
      NavigationBindingsModule module, Provider<PerformanceLogsRepositoryImpl> provider)
  {
    this.module = module;
    this.provider = provider;
  }

  public static RemoteServiceProvider create(
      NavigationBindingsModule module, Provider<PerformanceLogsRepositoryImpl> provider) {
    return new RemoteServiceProvider(module, provider);
  }

  public static PerformanceLogger provide(NavigationBindingsModule module, PerformanceLogsRepositoryImpl repository) {
    // A null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.bindPerformanceLogger(repository));
  }

  @Override
  public PerformanceLogger get() {
    return provide(module, provider.get());
  }
}
