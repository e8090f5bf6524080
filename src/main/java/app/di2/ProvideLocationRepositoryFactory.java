/*
 * Produces an AnalyticsVersionStore each time get() runs, reading a Context from contextProvider
 * and forwarding it to AppModule. The static create and provideLocationRepository let the injector
 * build the factory or call the module step directly.
 */
package app.di2;

import dagger.internal.Preconditions;
import android.content.Context;
import app.analytics.AnalyticsVersionStore;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies AnalyticsVersionStore from AppModule.provideAnalyticsVersionStore, which needs only a Context.
 */
public final class ProvideLocationRepositoryFactory implements Factory<AnalyticsVersionStore> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ProvideLocationRepositoryFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AnalyticsVersionStore get() {
    return provideLocationRepository(module, contextProvider.get());
  }

  public static ProvideLocationRepositoryFactory create(AppModule module,
      Provider<Context> contextProvider) {
    return new ProvideLocationRepositoryFactory(module, contextProvider);
  }

  public static AnalyticsVersionStore provideLocationRepository(AppModule module, Context context) {
    // Rejects a null store from the module with a NullPointerException, so the injected value is
    // never null.
    return Preconditions.checkNotNullFromProvides(module.provideAnalyticsVersionStore(context));
  }
}
