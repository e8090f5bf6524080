/*
 * Supplies a StethoInterceptor by calling HttpModule.createStethoInterceptor, which takes no
 * inputs; each get() calls the module again and rejects a null result with a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Factory;

public final class ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  /**
   * The only dependency; no providers are needed.
   */
  private final HttpModule module;

  public ProvideStethoInterceptorFactory(HttpModule module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static ProvideStethoInterceptorFactory create(HttpModule module) {
    return new ProvideStethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(HttpModule module) {
    return Preconditions.checkNotNullFromProvides(module.createStethoInterceptor());
  }
}
