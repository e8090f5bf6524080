package app.di2;

import dagger.internal.Preconditions;

import app.di.core.LoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingInterceptorProviderFactory implements dagger.internal.Factory<LoggingInterceptor> {
  private final NetworkModule3 component;

  public LoggingInterceptorProviderFactory(NetworkModule3 component) {
    this.component = component;
  }

  @Override
  public LoggingInterceptor get() {
    return provideLoggingInterceptor(component);
  }

  public static LoggingInterceptorProviderFactory create(NetworkModule3 component) {
    return new LoggingInterceptorProviderFactory(component);
  }

  public static LoggingInterceptor provideLoggingInterceptor(NetworkModule3 component) {
    return Preconditions.checkNotNullFromProvides(component.createLoggingInterceptor());
  }
}
