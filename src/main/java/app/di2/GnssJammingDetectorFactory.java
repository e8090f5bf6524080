/*
 * Binds the GnssJammingDetector interface to a GNSSJammingDetectorImpl. get() fetches an
 * implementation from detectorProvider. provide hands it to AppModule.bindJammingDetector and
 * returns the result once Preconditions.checkNotNullFromProvides confirms it is not null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ir.obredex.infrastructure.GNSSJammingDetectorImpl;
import location.jamming.GnssJammingDetector;

public final class GnssJammingDetectorFactory implements Factory<GnssJammingDetector> {
  private final AppModule module;

  /**
   * Queried afresh on each get(); this class does not hold on to the detector.
   */
  private final Provider<GNSSJammingDetectorImpl> detectorProvider;

  public GnssJammingDetectorFactory(AppModule module,
      Provider<GNSSJammingDetectorImpl> detectorProvider) {
    this.module = module;
    this.detectorProvider = detectorProvider;
  }

  @Override
  public GnssJammingDetector get() {
    return provide(module, detectorProvider.get());
  }

  public static GnssJammingDetectorFactory create(AppModule module,
      Provider<GNSSJammingDetectorImpl> detectorProvider) {
    return new GnssJammingDetectorFactory(module, detectorProvider);
  }

  public static GnssJammingDetector provide(AppModule instance, GNSSJammingDetectorImpl detector) {
    return Preconditions.checkNotNullFromProvides(instance.bindJammingDetector(detector));
  }
}
