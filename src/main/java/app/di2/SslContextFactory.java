/*
 * Resolves a TrustManagerFactory and then an ErrorLogger from two providers on every get(), and
 * passes them in that order to AppModule.provideSslContext.
 */
package app.di2;

import dagger.internal.Factory;
import javax.inject.Provider;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import app.util.ErrorLogger;

/**
 * Supplies the SSLContext that the module builds from a TrustManagerFactory and an ErrorLogger.
 */
public final class SslContextFactory implements Factory<SSLContext> {
  private final AppModule module;

  private final Provider<TrustManagerFactory> trustManagerFactoryProvider;

  /**
   * Provider of the ErrorLogger handed to provideSslContext as trustKey.
   */
  private final Provider<ErrorLogger> trustKeyProvider;

  public SslContextFactory(AppModule module, Provider<TrustManagerFactory> trustManagerFactoryProvider,
      Provider<ErrorLogger> trustKeyProvider) {
    this.module = module;
    this.trustManagerFactoryProvider = trustManagerFactoryProvider;
    this.trustKeyProvider = trustKeyProvider;
  }

  @Override
  public SSLContext get() {
    return provide(module, trustManagerFactoryProvider.get(), trustKeyProvider.get());
  }

  public static SslContextFactory create(AppModule module,
      Provider<TrustManagerFactory> trustManagerFactoryProvider,
      Provider<ErrorLogger> trustKeyProvider) {
    return new SslContextFactory(module, trustManagerFactoryProvider, trustKeyProvider);
  }

  /**
   * Unlike the other factories in this package, this returns the module's result without
   * checkNotNullFromProvides, so a null SSLContext from provideSslContext reaches the caller
   * unchanged.
   */
  public static SSLContext provide(AppModule instance, TrustManagerFactory trustManagerFactory,
      ErrorLogger trustKey) {
    return instance.provideSslContext(trustManagerFactory, trustKey);
  }
}
