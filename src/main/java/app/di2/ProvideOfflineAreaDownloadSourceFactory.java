/*
 * Supplies OfflineAreaDownloadSource by giving the OfflineAreaDownloader from its provider to
 * NavigationBindingsModule.bindOfflineAreaDownloadSource, once per get() call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.OfflineAreaDownloadSource;
import app.data.repository.OfflineAreaDownloader;

public final class ProvideOfflineAreaDownloadSourceFactory implements Factory<OfflineAreaDownloadSource> {
  private final NavigationBindingsModule module;

  private final Provider<OfflineAreaDownloader> implProvider;

  public ProvideOfflineAreaDownloadSourceFactory(NavigationBindingsModule module,
      Provider<OfflineAreaDownloader> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public OfflineAreaDownloadSource get() {
    return provide(module, implProvider.get());
  }

  /**
   * Static constructor wrapper that only stores its arguments, so a failing provider surfaces at
   * get(), not here.
   */
  public static ProvideOfflineAreaDownloadSourceFactory create(NavigationBindingsModule module,
      Provider<OfflineAreaDownloader> implProvider) {
    return new ProvideOfflineAreaDownloadSourceFactory(module, implProvider);
  }

  /**
   * Returns the module's result, or throws NullPointerException if that result is null.
   */
  public static OfflineAreaDownloadSource provide(NavigationBindingsModule instance,
      OfflineAreaDownloader impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindOfflineAreaDownloadSource(impl));
  }
}
