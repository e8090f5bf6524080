/*
 * Turns the Context supplied by a provider into an AvailabilityProvider through AppModule, and
 * reads the Context again on each get() rather than keeping one.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import app.mapui.AvailabilityProvider;

/**
 * Supplies AvailabilityProvider from the module's provideAvailabilityProvider, which takes a Context.
 */
public final class ProvideAvailabilityProviderFactory implements Factory<AvailabilityProvider> {
  private final AppModule module;

  /**
   * Queried once per get(); the Context it returns is never stored in this factory.
   */
  private final Provider<Context> contextProvider;

  public ProvideAvailabilityProviderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AvailabilityProvider get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideAvailabilityProviderFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ProvideAvailabilityProviderFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance; checkNotNullFromProvides rejects a null from
   * provideAvailabilityProvider with a NullPointerException.
   */
  public static AvailabilityProvider provide(AppModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvailabilityProvider(context));
  }
}
