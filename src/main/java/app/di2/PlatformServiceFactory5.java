package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import analytics2.EventLogUploader;
import app.core.EventLogListener;

/**
 * Exposes EventLogUploader as EventLogListener through
 * NavigationBindingsModule.bindEventLogListener.
 */
public final class PlatformServiceFactory5 implements e_2<EventLogListener> {
  private final NavigationBindingsModule module;

  private final a_2<EventLogUploader> dependencyProvider;

  public PlatformServiceFactory5(NavigationBindingsModule module,
      a_2<EventLogUploader> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The uploader is requested on each call, and nothing is cached in this class.
   */
  @Override
  public EventLogListener get() {
    return provide(module, dependencyProvider.get());
  }

  public static PlatformServiceFactory5 create(NavigationBindingsModule module,
      a_2<EventLogUploader> dependencyProvider) {
    return new PlatformServiceFactory5(module, dependencyProvider);
  }

  public static EventLogListener provide(NavigationBindingsModule instance,
      EventLogUploader dependency) {
    return h_2.e(instance.bindEventLogListener(dependency));
  }
}
