/*
 * Produces the Retrofit.Builder that the API factories in this package take as input. get()
 * resolves a Gson and an OkHttpClient.Builder, and the static provideRetrofitBuilder lets
 * HttpModule.createRetrofitBuilder combine them. The result is null-checked, and the factory
 * stores no builder, so each get() returns whatever the module gives back for that call.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final HttpModule module;

  private final Provider<Gson> dependency;

  private final Provider<OkHttpClient.Builder> extraDependency;

  public RetrofitBuilderFactory(
      HttpModule module,
      Provider<Gson> dependency,
      Provider<OkHttpClient.Builder> extraDependency) {
    this.module = module;
    this.dependency = dependency;
    this.extraDependency = extraDependency;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(
        module,
        dependency.get(),
        extraDependency.get());
  }

  public static RetrofitBuilderFactory create(
      HttpModule module,
      Provider<Gson> dependency,
      Provider<OkHttpClient.Builder> extraDependency) {
    return new RetrofitBuilderFactory(module, dependency, extraDependency);
  }

  public static Retrofit.Builder provideRetrofitBuilder(
      HttpModule instance,
      Gson gson,
      OkHttpClient.Builder okHttpBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createRetrofitBuilder(gson, okHttpBuilder));
  }
}
