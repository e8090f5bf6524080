/*
 * Produces a Retrofit.Builder, the type the API factories in this package take, by passing a Gson
 * and an OkHttpClient.Builder from two providers to HttpModule.createRetrofitBuilder on each
 * get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  private final Provider<Gson> gsonProvider;

  /**
   * Provider of the OkHttpClient.Builder; it is queried after the Gson provider in every get().
   */
  private final Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public ProvideRetrofitBuilderFactory(HttpModule module, Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientBuilderProvider = okHttpClientBuilderProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provide(module, gsonProvider.get(), okHttpClientBuilderProvider.get());
  }

  public static ProvideRetrofitBuilderFactory create(HttpModule module,
      Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpClientBuilderProvider) {
    return new ProvideRetrofitBuilderFactory(module, gsonProvider, okHttpClientBuilderProvider);
  }

  /**
   * Throws NullPointerException, via checkNotNullFromProvides, if createRetrofitBuilder returns
   * null.
   */
  public static Retrofit.Builder provide(HttpModule instance, Gson gson,
      OkHttpClient.Builder okHttpClientBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.createRetrofitBuilder(gson, okHttpClientBuilder));
  }
}
