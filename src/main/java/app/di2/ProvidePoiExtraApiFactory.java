/*
 * Supplies PoiExtraApi. get() resolves ServiceUrls and a Retrofit.Builder and passes them to the
 * static provideRepository, where HttpModule.createPoiExtraApi builds the client. A null client is
 * stopped by checkNotNullFromProvides. The factory caches nothing, so each get() repeats both
 * provider lookups and the module call, and callers with resolved values can call the static
 * method directly.
 */
package app.di2;

import api.PoiExtraApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvidePoiExtraApiFactory implements Factory<PoiExtraApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvidePoiExtraApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public PoiExtraApi get() {
    return provideRepository(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvidePoiExtraApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvidePoiExtraApiFactory(module, dependency, extraDependency);
  }

  public static PoiExtraApi provideRepository(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createPoiExtraApi(serviceUrls, retrofitBuilder));
  }
}
