package app.di2;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingInterceptorProviderFactory implements dagger.internal.Factory<HttpLoggingInterceptor> {
  private final NetworkModule3 component;

  public LoggingInterceptorProviderFactory(NetworkModule3 component) {
    this.component = component;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return provideLoggingInterceptor(component);
  }

  public static LoggingInterceptorProviderFactory create(NetworkModule3 component) {
    return new LoggingInterceptorProviderFactory(component);
  }

  public static HttpLoggingInterceptor provideLoggingInterceptor(NetworkModule3 component) {
    return Preconditions.checkNotNullFromProvides(component.createLoggingInterceptor());
  }
}
