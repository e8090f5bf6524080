/*
 * Supplies BundleListApi. get() resolves ServiceUrls and then a Retrofit.Builder from two
 * providers and passes them to the static provideStore, which has HttpModule.createBundleListApi
 * build the client. A null client is rejected with a NullPointerException. Since the factory holds
 * only the module and the providers, each get() repeats both lookups and the module call.
 */
package app.di2;

import api.BundleListApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ProvideBundleListApiFactory implements Factory<BundleListApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> dependency;

  private final Provider<Retrofit.Builder> extraDependency;

  public ProvideBundleListApiFactory(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public BundleListApi get() {
    return provideStore(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static ProvideBundleListApiFactory create(
      HttpModule module,
      Provider<ServiceUrls> dependency,
      Provider<Retrofit.Builder> extraDependency) {
    return new ProvideBundleListApiFactory(module, dependency, extraDependency);
  }

  public static BundleListApi provideStore(
      HttpModule instance,
      ServiceUrls serviceUrls,
      Retrofit.Builder retrofitBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createBundleListApi(serviceUrls, retrofitBuilder));
  }
}
