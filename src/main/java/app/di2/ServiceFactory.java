/*
 * Supplies AirPollutionApi. get() resolves ServiceUrls and then a Retrofit.Builder and passes them
 * to the static provideService, which returns the client from HttpModule.createAirPollutionApi
 * after a null check. The factory keeps only the module and the two providers, so each call
 * repeats the lookups and the module call. The static method can be used directly with resolved
 * values.
 */
package app.di2;

import api.AirPollutionApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ServiceFactory implements Factory<AirPollutionApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ServiceFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public AirPollutionApi get() {
    return provideService(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ServiceFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ServiceFactory(module, dependency, extraDependency);
  }

  public static AirPollutionApi provideService(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createAirPollutionApi(serviceUrls, retrofitBuilder));
  }
}
