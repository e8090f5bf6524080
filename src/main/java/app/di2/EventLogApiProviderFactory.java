/*
 * Each get() asks implProvider for an EventLogApiImpl and passes it to HttpModule. Nothing is
 * cached between calls, so any sharing of the implementation depends on implProvider.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.EventLogApi;
import api.EventLogApiImpl;

/**
 * Supplies EventLogApi by handing EventLogApiImpl to HttpModule.bindEventLogApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventLogApiProviderFactory implements dagger.internal.Factory<EventLogApi> {
  private final HttpModule component;

  private final javax.inject.Provider<EventLogApiImpl> implProvider;

  public EventLogApiProviderFactory(HttpModule component, javax.inject.Provider<EventLogApiImpl> implProvider) {
    this.component = component;
    this.implProvider = implProvider;
  }

  @Override
  public EventLogApi get() {
    return provideEventLogApi(component, implProvider.get());
  }

  public static EventLogApiProviderFactory create(HttpModule component,
      javax.inject.Provider<EventLogApiImpl> implProvider) {
    return new EventLogApiProviderFactory(component, implProvider);
  }

  public static EventLogApi provideEventLogApi(HttpModule component, EventLogApiImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if bindEventLogApi returns null,
    // keeping null out of the EventLogApi binding.
    return Preconditions.checkNotNullFromProvides(component.bindEventLogApi(impl));
  }
}
