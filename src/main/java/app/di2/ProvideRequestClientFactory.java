/*
 * Resolves a CameraConfig and an ElapsedTimeSource on each get() and passes them to OfflineModule.
 * Because that module method ends in a constructor call, no two get() calls return the same
 * ZoomController.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.camera.CameraConfig;
import app.maps.ElapsedTimeSource;
import zoom.ZoomController;

/**
 * Supplies ZoomController from the module's createZoomController, which builds a
 * RouteZoomController from a CameraConfig and an ElapsedTimeSource.
 */
public final class ProvideRequestClientFactory implements Factory<ZoomController> {
  private final OfflineModule module;

  /**
   * Provider of the CameraConfig handed to createZoomController as its config argument;
   * OfflineModule.createCameraConfig is one method that makes such an object.
   */
  private final Provider<CameraConfig> tileSourceProvider;

  private final Provider<ElapsedTimeSource> elapsedTimeSourceProvider;

  public ProvideRequestClientFactory(OfflineModule module,
      Provider<CameraConfig> tileSourceProvider,
      Provider<ElapsedTimeSource> elapsedTimeSourceProvider) {
    this.module = module;
    this.tileSourceProvider = tileSourceProvider;
    this.elapsedTimeSourceProvider = elapsedTimeSourceProvider;
  }

  @Override
  public ZoomController get() {
    // The CameraConfig is fetched before the ElapsedTimeSource, matching the argument order of
    // createZoomController.
    return provide(module, tileSourceProvider.get(), elapsedTimeSourceProvider.get());
  }

  public static ProvideRequestClientFactory create(OfflineModule module,
      Provider<CameraConfig> tileSourceProvider,
      Provider<ElapsedTimeSource> elapsedTimeSourceProvider) {
    return new ProvideRequestClientFactory(module, tileSourceProvider, elapsedTimeSourceProvider);
  }

  /**
   * Because createZoomController always returns a newly constructed object, the null check here
   * never fails.
   */
  public static ZoomController provide(OfflineModule instance, CameraConfig tileSource,
      ElapsedTimeSource elapsedTimeSource) {
    return Preconditions.checkNotNullFromProvides(instance.createZoomController(tileSource, elapsedTimeSource));
  }
}
