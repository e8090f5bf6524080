package app.di2;

import C2.h_2;

import api.EventLogApi;
import api.EventLogApiImpl;

/**
 * Supplies EventLogApi by handing EventLogApiImpl to NetworkModule3.createEventLogApi.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EventLogApiProviderFactory implements C2.e_2<EventLogApi> {
  private final NetworkModule3 component;

  private final Ma.a_2<EventLogApiImpl> implProvider;

  public EventLogApiProviderFactory(NetworkModule3 component, Ma.a_2<EventLogApiImpl> implProvider) {
    this.component = component;
    this.implProvider = implProvider;
  }

  @Override
  public EventLogApi get() {
    return provideEventLogApi(component, implProvider.get());
  }

  public static EventLogApiProviderFactory create(NetworkModule3 component,
      Ma.a_2<EventLogApiImpl> implProvider) {
    return new EventLogApiProviderFactory(component, implProvider);
  }

  public static EventLogApi provideEventLogApi(NetworkModule3 component, EventLogApiImpl impl) {
    return h_2.e(component.createEventLogApi(impl));
  }
}
