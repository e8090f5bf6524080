/*
 * Supplies LocationsApi, a separate type from LocationApi, by resolving ServiceUrls and a
 * Retrofit.Builder on each get() call. Both values pass through the static provideClient to
 * HttpModule.createLocationsApi. The result is null-checked before return, and because nothing is
 * stored, every call repeats the provider lookups and the module call.
 */
package app.di2;

import api.LocationsApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideLocationsApiFactory implements Factory<LocationsApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvideLocationsApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public LocationsApi get() {
    return provideClient(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvideLocationsApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvideLocationsApiFactory(module, dependency, extraDependency);
  }

  public static LocationsApi provideClient(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createLocationsApi(serviceUrls, retrofitBuilder));
  }
}
