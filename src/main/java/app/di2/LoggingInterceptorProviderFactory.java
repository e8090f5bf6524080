/*
 * Supplies the OkHttp HttpLoggingInterceptor by calling HttpModule.createLoggingInterceptor on
 * every get(), with no other dependencies. Any interceptor configuration lives in that module
 * method.
 */
package app.di2;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingInterceptorProviderFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  private final HttpModule component;

  public LoggingInterceptorProviderFactory(HttpModule component) {
    this.component = component;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(component);
  }

  public static LoggingInterceptorProviderFactory create(HttpModule component) {
    return new LoggingInterceptorProviderFactory(component);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(HttpModule component) {
    // Throws NullPointerException if createLoggingInterceptor returns null.
    return Preconditions.checkNotNullFromProvides(component.createLoggingInterceptor());
  }
}
