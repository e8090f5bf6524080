/*
 * Produces an androidx.work Configuration, despite the class name, by reading a MapWorkerFactory
 * from its provider and passing it to AppModule.provideWorkConfiguration. There is no static
 * create method, so the factory is built with its constructor.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.workers.MapWorkerFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkManagerProviderFactory implements dagger.internal.Factory<androidx.work.Configuration> {
  private final AppModule appModule;

  private final javax.inject.Provider<MapWorkerFactory> factoryProvider;

  public WorkManagerProviderFactory(AppModule appModule, javax.inject.Provider<MapWorkerFactory> factoryProvider) {
    this.appModule = appModule;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public androidx.work.Configuration get() {
    return provideWorkManager(appModule, factoryProvider.get());
  }

  public static androidx.work.Configuration provideWorkManager(AppModule appModule,
      MapWorkerFactory factory) {
    // Throws NullPointerException if provideWorkConfiguration returns null.
    return Preconditions.checkNotNullFromProvides(appModule.provideWorkConfiguration(factory));
  }
}
