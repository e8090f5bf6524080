package app.di2;

import C2.h_2;

import app.store2.GnssJammingDetectorStore;
import app.store2.MapFeedbackState;

/**
 * Supplies MapFeedbackState built by InstanceBindings.provideMapFeedbackState from the
 * GnssJammingDetectorStore in provider.
 */
public final class ResolverFactory implements C2.e_2<MapFeedbackState> {
  private final InstanceBindings module;

  private final Ma.a_2<GnssJammingDetectorStore> provider;

  public ResolverFactory(InstanceBindings module,
      Ma.a_2<GnssJammingDetectorStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ResolverFactory create(InstanceBindings module,
      Ma.a_2<GnssJammingDetectorStore> provider) {
    return new ResolverFactory(module, provider);
  }

  public static MapFeedbackState provideResolver(InstanceBindings instance,
      GnssJammingDetectorStore repository) {
    return h_2.e(instance.provideMapFeedbackState(repository));
  }

  @Override
  public MapFeedbackState get() {
    return provideResolver(module, provider.get());
  }
}
