/*
 * Supplies UserAccountDataSource from two inputs: get() obtains the ServiceUrls, then a
 * Retrofit.Builder, and returns the result of HttpModule.createUserAccountDataSource. No instance
 * is cached, so each get() calls the module again.
 */
package app.di2;

import dagger.internal.Preconditions;
import api.UserAccountDataSource;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies UserAccountDataSource from HttpModule.createUserAccountDataSource, which gets the
 * ServiceUrls and a Retrofit.Builder.
 */
public final class ProvideRouteServiceV2Factory implements Factory<UserAccountDataSource> {
  private final HttpModule module;

  private final Provider<ServiceUrls> clientProvider;

  /**
   * Source of the Retrofit.Builder passed as the second argument to createUserAccountDataSource.
   */
  private final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public ProvideRouteServiceV2Factory(HttpModule module,
      Provider<ServiceUrls> clientProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public UserAccountDataSource get() {
    return provideRouteServiceV2(module, clientProvider.get(), retrofitBuilderProvider.get());
  }

  public static ProvideRouteServiceV2Factory create(HttpModule module,
      Provider<ServiceUrls> clientProvider, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new ProvideRouteServiceV2Factory(module, clientProvider, retrofitBuilderProvider);
  }

  public static UserAccountDataSource provideRouteServiceV2(HttpModule module, ServiceUrls client,
      Retrofit.Builder retrofitBuilder) {
    // Rejects a null result from the module with a NullPointerException, so the injected data
    // source is never null.
    return Preconditions.checkNotNullFromProvides(module.createUserAccountDataSource(client, retrofitBuilder));
  }
}
