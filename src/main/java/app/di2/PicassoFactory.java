/*
 * Builds a Picasso value from a Context and an OkHttpClient. get() resolves contextProvider, then
 * clientProvider, and passes both with module to HttpModule.createPicasso through providePicasso.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import com.squareup.picasso.Picasso;

import okhttp3.OkHttpClient;

/**
 * Supplies the Picasso value from HttpModule.createPicasso, given a Context and an OkHttpClient.
 */
public final class PicassoFactory implements dagger.internal.Factory<Picasso> {
  private final HttpModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<OkHttpClient> clientProvider;

  public PicassoFactory(HttpModule module, javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static PicassoFactory create(HttpModule module,
      javax.inject.Provider<Context> contextProvider, javax.inject.Provider<OkHttpClient> clientProvider) {
    return new PicassoFactory(module, contextProvider, clientProvider);
  }

  public static Picasso providePicasso(HttpModule instance,
      Context context, OkHttpClient client) {
    // A null Picasso from createPicasso raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.createPicasso(context, client));
  }

  @Override
  public Picasso get() {
    // Both providers are asked on every call and the factory stores nothing, so whether one
    // OkHttpClient is shared depends on clientProvider.
    return providePicasso(module, contextProvider.get(), clientProvider.get());
  }
}
