package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import ir.obredex.infrastructure.GNSSJammingDetectorImpl;
import location.jamming.GnssJammingDetector;

/**
 * Exposes GNSSJammingDetectorImpl as GnssJammingDetector through AppModule.bindJammingDetector, so
 * dependents see only the interface type.
 */
public final class GnssJammingDetectorFactory implements e_2<GnssJammingDetector> {
  private final AppModule module;

  private final a_2<GNSSJammingDetectorImpl> detectorProvider;

  public GnssJammingDetectorFactory(AppModule module,
      a_2<GNSSJammingDetectorImpl> detectorProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
  }

  @Override
  public GnssJammingDetector get() {
    return provide(module, detectorProvider.get());
  }

  public static GnssJammingDetectorFactory create(AppModule module,
      a_2<GNSSJammingDetectorImpl> detectorProvider) {
    return new GnssJammingDetectorFactory(module, detectorProvider);
  }

  /**
   * Static form for callers that already hold the implementation.
   */
  public static GnssJammingDetector provide(AppModule instance, GNSSJammingDetectorImpl detector) {
    return h_2.e(instance.bindJammingDetector(detector));
  }
}
