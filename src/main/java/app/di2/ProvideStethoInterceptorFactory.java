package app.di2;

import dagger.internal.Preconditions;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import dagger.internal.Factory;

/**
 * Has no dependency but the module. Every get() calls createStethoInterceptor again, and this
 * factory keeps no instance.
 */
public final class ProvideStethoInterceptorFactory implements Factory<StethoInterceptor> {
  private final NetworkModule3 module;

  public ProvideStethoInterceptorFactory(NetworkModule3 module) {
    this.module = module;
  }

  @Override
  public StethoInterceptor get() {
    return provideStethoInterceptor(module);
  }

  public static ProvideStethoInterceptorFactory create(NetworkModule3 module) {
    return new ProvideStethoInterceptorFactory(module);
  }

  public static StethoInterceptor provideStethoInterceptor(NetworkModule3 module) {
    return Preconditions.checkNotNullFromProvides(module.createStethoInterceptor());
  }
}
