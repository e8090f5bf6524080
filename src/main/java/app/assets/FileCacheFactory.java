package app.assets;

import android.content.Context;

import C2.e_2;

/**
 * Every get() call builds a new StyleAssetLoader from the current context.
 */
public final class FileCacheFactory implements e_2<StyleAssetLoader> {
  private final Ma.a_2<Context> contextProvider;

  public FileCacheFactory(Ma.a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static FileCacheFactory create(Ma.a_2<Context> contextProvider) {
    return new FileCacheFactory(contextProvider);
  }

  public static StyleAssetLoader newInstance(Context context) {
    return new StyleAssetLoader(context);
  }

  @Override
  public StyleAssetLoader get() {
    return newInstance(contextProvider.get());
  }
}
