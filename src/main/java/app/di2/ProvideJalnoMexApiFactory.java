/*
 * get() resolves the two providers in argument order, ServiceUrls first, and the static
 * provideConfig forwards both to HttpModule.createJalnoMexApi. The returned client passes through
 * checkNotNullFromProvides, so a module that returns null fails at injection rather than at the
 * first request made with the client. No client is cached here, so any sharing between calls comes
 * from the module or the providers.
 */
package app.di2;

import api.JalnoMexApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies JalnoMexApi by handing the module the current ServiceUrls and Retrofit.Builder to
 * combine.
 */
public final class ProvideJalnoMexApiFactory implements Factory<JalnoMexApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvideJalnoMexApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public JalnoMexApi get() {
    return provideConfig(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvideJalnoMexApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvideJalnoMexApiFactory(module, dependency, extraDependency);
  }

  public static JalnoMexApi provideConfig(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createJalnoMexApi(serviceUrls, retrofitBuilder));
  }
}
