/*
 * Builds a SettingsApi on demand from two inputs: get() reads the ServiceUrls, then a
 * Retrofit.Builder, and passes both to HttpModule.createSettingsApi. The factory holds only the
 * module and the two providers, so every get() repeats the module call.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.SettingsApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies SettingsApi from HttpModule.createSettingsApi, which gets the ServiceUrls and a
 * Retrofit.Builder.
 */
public final class ProvideRouteServiceFactory implements Factory<SettingsApi> {
  private final HttpModule module;

  /**
   * Provides the ServiceUrls given to createSettingsApi as its client argument.
   */
  private final Provider<ServiceUrls> clientProvider;

  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideRouteServiceFactory(HttpModule module, Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SettingsApi get() {
    return provideRouteService(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideRouteServiceFactory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideRouteServiceFactory(module, clientProvider, retrofitBuilderProvider);
  }

  public static SettingsApi provideRouteService(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // A null SettingsApi from the module causes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createSettingsApi(client, retrofitBuilder));
  }
}
