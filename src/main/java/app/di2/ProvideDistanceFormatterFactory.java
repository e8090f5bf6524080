/*
 * Asks its Context provider for a Context on each get() and feeds it to OfflineModule, which
 * builds a new DistanceFormatter from that Context's primary unit and a fixed value of 50.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import app.format.DistanceFormatter;

/**
 * Supplies DistanceFormatter from the module's createDistanceFormatter, which reads the unit settings
 * from the given Context.
 */
public final class ProvideDistanceFormatterFactory implements Factory<DistanceFormatter> {
  private final OfflineModule module;

  private final Provider<Context> contextProvider;

  public ProvideDistanceFormatterFactory(OfflineModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DistanceFormatter get() {
    return provide(module, contextProvider.get());
  }

  public static ProvideDistanceFormatterFactory create(OfflineModule module,
      Provider<Context> contextProvider) {
    return new ProvideDistanceFormatterFactory(module, contextProvider);
  }

  /**
   * Static path for callers that already hold a Context; the result is always a newly constructed
   * object, so the null check from checkNotNullFromProvides never trips.
   */
  public static DistanceFormatter provide(OfflineModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.createDistanceFormatter(context));
  }
}
