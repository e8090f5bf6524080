/*
 * Supplies MapFeedbackState. get() takes a GnssJammingDetectorStore from provider, and
 * provideResolver passes it to InstanceBindings.provideMapFeedbackState. A null result becomes a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.GnssJammingDetectorStore;
import app.store2.MapFeedbackState;

public final class ResolverFactory implements dagger.internal.Factory<MapFeedbackState> {
  private final InstanceBindings module;

  private final javax.inject.Provider<GnssJammingDetectorStore> provider;

  public ResolverFactory(InstanceBindings module,
      javax.inject.Provider<GnssJammingDetectorStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ResolverFactory create(InstanceBindings module,
      javax.inject.Provider<GnssJammingDetectorStore> provider) {
    return new ResolverFactory(module, provider);
  }

  public static MapFeedbackState provideResolver(InstanceBindings instance,
      GnssJammingDetectorStore repository) {
    return Preconditions.checkNotNullFromProvides(instance.provideMapFeedbackState(repository));
  }

  @Override
  public MapFeedbackState get() {
    // No value is cached: provider and the module are called on every request.
    return provideResolver(module, provider.get());
  }
}
