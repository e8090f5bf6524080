/*
 * Exposes NavigationBindingsModule.bindEventLogListener as a Factory for EventLogListener. Each
 * get() takes a fresh EventLogUploader from dependencyProvider and hands it to the static provide.
 * provide calls the module method and throws NullPointerException through
 * Preconditions.checkNotNullFromProvides if the module returns null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import analytics2.EventLogUploader;
import app.core.EventLogListener;

public final class BindEventLogListenerFactory implements Factory<EventLogListener> {
  private final NavigationBindingsModule module;

  /**
   * Queried once per get(). This class does not cache the uploader, so any sharing of it is
   * decided by whoever supplies this provider.
   */
  private final Provider<EventLogUploader> dependencyProvider;

  public BindEventLogListenerFactory(NavigationBindingsModule module,
      Provider<EventLogUploader> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public EventLogListener get() {
    return provide(module, dependencyProvider.get());
  }

  public static BindEventLogListenerFactory create(NavigationBindingsModule module,
      Provider<EventLogUploader> dependencyProvider) {
    return new BindEventLogListenerFactory(module, dependencyProvider);
  }

  public static EventLogListener provide(NavigationBindingsModule instance,
      EventLogUploader dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindEventLogListener(dependency));
  }
}
