/*
 * Supplies PlacesApi by handing the ServiceUrls and Retrofit.Builder from two providers to
 * HttpModule.createPlacesApi. It goes through the static provideHandler, so callers that already
 * hold resolved values can skip the factory object. Nothing is stored between calls, so each get()
 * repeats both lookups and the module call, and a null API instance ends in a
 * NullPointerException.
 */
package app.di2;

import api.PlacesApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class HandlerFactory implements Factory<PlacesApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public HandlerFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public PlacesApi get() {
    return provideHandler(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static HandlerFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new HandlerFactory(module, dependency, extraDependency);
  }

  public static PlacesApi provideHandler(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPlacesApi(serviceUrls, retrofitBuilder));
  }
}
