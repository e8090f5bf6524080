/*
 * Supplies a Retrofit.Builder through HttpModule.createRetrofitBuilder, fed with a Gson and an
 * OkHttpClient.Builder drawn from their providers on every get(). Because that module method
 * builds the client at once, each get() yields a builder holding a newly built OkHttpClient.
 * Callers set the base URL themselves.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitProvider implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient.Builder> clientProvider;

  public RetrofitProvider(HttpModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> clientProvider
  ) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
  }

  public static RetrofitProvider create(
      HttpModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient.Builder> clientProvider
  ) {
    return new RetrofitProvider(module, gsonProvider, clientProvider);
  }

  public static Retrofit.Builder provide(HttpModule module, Gson gson, OkHttpClient.Builder clientBuilder) {
    // A null builder from the module raises NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.createRetrofitBuilder(gson, clientBuilder));
  }

  @Override
  public Retrofit.Builder get() {
    return provide(module, gsonProvider.get(), clientProvider.get());
  }
}
