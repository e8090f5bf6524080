/*
 * Dagger factory that builds an EventLogUploader around the EventLogApi from its provider. Each
 * get call asks the provider once and constructs a new uploader; nothing is cached here.
 */
package analytics2;

import dagger.internal.Factory;

import javax.inject.Provider;

import api.EventLogApi;

public final class RouteStateFactory implements Factory<EventLogUploader> {
  private final Provider<EventLogApi> provider;

  public RouteStateFactory(Provider<EventLogApi> provider) {
    this.provider = provider;
  }

  public static RouteStateFactory create(Provider<EventLogApi> provider) {
    return new RouteStateFactory(provider);
  }

  public static EventLogUploader newInstance(EventLogApi api) {
    return new EventLogUploader(api);
  }

  @Override
  public EventLogUploader get() {
    return newInstance(provider.get());
  }
}
