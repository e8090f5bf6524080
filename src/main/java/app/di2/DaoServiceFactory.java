/*
 * Supplies the ProfileApi client. get() reads the current ServiceUrls and a Retrofit.Builder from
 * their providers and hands both to the static provideDaoService, which lets
 * HttpModule.createProfileApi combine them. The static method can also be called directly with
 * already-resolved arguments, skipping the providers.
 */
package app.di2;

import api.ProfileApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class DaoServiceFactory implements Factory<ProfileApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public DaoServiceFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public ProfileApi get() {
    // ServiceUrls is fetched before the Retrofit.Builder and neither is kept, so whatever either
    // provider returns is used afresh on the next get() call.
    return provideDaoService(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static DaoServiceFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new DaoServiceFactory(module, dependency, extraDependency);
  }

  public static ProfileApi provideDaoService(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    // A null ProfileApi from the module raises NullPointerException here rather than at first use.
    return Preconditions.checkNotNullFromProvides(
        instance.createProfileApi(serviceUrls, retrofitBuilder));
  }
}
