/*
 * Resolves the NavigationConfigSource on each get() and passes it to OfflineModule, so every call
 * yields a separate MapboxCameraConfig rather than a shared one.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.camera.CameraConfig;
import app.core.NavigationConfigSource;

/**
 * Supplies CameraConfig through OfflineModule.createCameraConfig, which wraps the config source in a
 * new MapboxCameraConfig.
 */
public final class ProvideCameraConfigFactory implements Factory<CameraConfig> {
  private final OfflineModule module;

  /**
   * Called anew inside each get(); the factory keeps no config source of its own between calls.
   */
  private final Provider<NavigationConfigSource> navigationConfigSourceProvider;

  public ProvideCameraConfigFactory(OfflineModule module,
      Provider<NavigationConfigSource> navigationConfigSourceProvider) {
    this.module = module;
    this.navigationConfigSourceProvider = navigationConfigSourceProvider;
  }

  @Override
  public CameraConfig get() {
    return provide(module, navigationConfigSourceProvider.get());
  }

  public static ProvideCameraConfigFactory create(OfflineModule module,
      Provider<NavigationConfigSource> navigationConfigSourceProvider) {
    return new ProvideCameraConfigFactory(module, navigationConfigSourceProvider);
  }

  /**
   * Since createCameraConfig always builds a new object, the null check in
   * checkNotNullFromProvides cannot fail here, yet it keeps the rule that this binding never
   * yields null.
   */
  public static CameraConfig provide(OfflineModule instance,
      NavigationConfigSource navigationConfigSource) {
    return Preconditions.checkNotNullFromProvides(instance.createCameraConfig(navigationConfigSource));
  }
}
