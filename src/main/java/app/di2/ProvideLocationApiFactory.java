/*
 * Builds a LocationApi client from the current ServiceUrls and a Retrofit.Builder. get() resolves
 * both providers, and the static provideApiService lets HttpModule.createLocationApi combine them.
 * The static method can be called with values already in hand. The factory keeps no result, and a
 * null from the module throws a NullPointerException.
 */
package app.di2;

import api.LocationApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideLocationApiFactory implements Factory<LocationApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvideLocationApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public LocationApi get() {
    return provideApiService(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvideLocationApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvideLocationApiFactory(module, dependency, extraDependency);
  }

  public static LocationApi provideApiService(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createLocationApi(serviceUrls, retrofitBuilder));
  }
}
