package app.di2;

import C2.h_2;

import app.workers.MapWorkerFactory;

/**
 * Returns what AppModule.provideWorkConfiguration builds from the MapWorkerFactory.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WorkManagerProviderFactory implements C2.e_2<androidx.work.a_2> {
  private final AppModule appModule;

  private final Ma.a_2<MapWorkerFactory> factoryProvider;

  public WorkManagerProviderFactory(AppModule appModule, Ma.a_2<MapWorkerFactory> factoryProvider) {
    this.appModule = appModule;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public androidx.work.a_2 get() {
    return provideWorkManager(appModule, factoryProvider.get());
  }

  public static androidx.work.a_2 provideWorkManager(AppModule appModule,
      MapWorkerFactory factory) {
    return h_2.e(appModule.provideWorkConfiguration(factory));
  }
}
