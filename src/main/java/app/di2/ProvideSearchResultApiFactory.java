/*
 * Supplies SearchResultApi by handing the ServiceUrls and Retrofit.Builder from its two providers
 * to HttpModule.createSearchResultApi through the static provideScheduler. ServiceUrls is resolved
 * first, and if either provider throws, the module is never called. A null result raises a
 * NullPointerException, and no client is kept, so each get() call builds through the module again.
 */
package app.di2;

import api.SearchResultApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideSearchResultApiFactory implements Factory<SearchResultApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvideSearchResultApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public SearchResultApi get() {
    return provideScheduler(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvideSearchResultApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvideSearchResultApiFactory(module, dependency, extraDependency);
  }

  public static SearchResultApi provideScheduler(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createSearchResultApi(serviceUrls, retrofitBuilder));
  }
}
