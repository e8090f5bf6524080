/*
 * Dagger factory that builds a StyleAssetLoader from an injected Android Context, asking the
 * provider for that context on each get().
 */
package app.assets;

import android.content.Context;

import dagger.internal.Factory;

public final class FileCacheFactory implements Factory<StyleAssetLoader> {
  private final javax.inject.Provider<Context> contextProvider;

  public FileCacheFactory(javax.inject.Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileCacheFactory create(javax.inject.Provider<Context> contextProvider) {
    return new FileCacheFactory(contextProvider);
  }

  public static StyleAssetLoader newInstance(Context context) {
    return new StyleAssetLoader(context);
  }

  @Override
  public StyleAssetLoader get() {
    // No loader is cached here; each call constructs a new one.
    return newInstance(contextProvider.get());
  }
}
