package app.di2;

import C2.h_2;

import android.content.Context;

import com.squareup.picasso.v_2;

import okhttp3.OkHttpClient;

/**
 * Supplies the v_2 value from NetworkModule3.createPicasso, given a Context and an OkHttpClient.
 */
public final class PicassoFactory implements C2.e_2<v_2> {
  private final NetworkModule3 module;

  private final Ma.a_2<Context> contextProvider;

  private final Ma.a_2<OkHttpClient> clientProvider;

  public PicassoFactory(NetworkModule3 module, Ma.a_2<Context> contextProvider,
      Ma.a_2<OkHttpClient> clientProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.clientProvider = clientProvider;
  }

  public static PicassoFactory create(NetworkModule3 module,
      Ma.a_2<Context> contextProvider, Ma.a_2<OkHttpClient> clientProvider) {
    return new PicassoFactory(module, contextProvider, clientProvider);
  }

  /**
   * Static so it can be called with ready values. Context goes first and OkHttpClient second.
   */
  public static v_2 providePicasso(NetworkModule3 instance,
      Context context, OkHttpClient client) {
    return h_2.e(instance.createPicasso(context, client));
  }

  @Override
  public v_2 get() {
    return providePicasso(module, contextProvider.get(), clientProvider.get());
  }
}
