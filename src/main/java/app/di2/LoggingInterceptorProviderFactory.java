package app.di2;

import C2.h_2;

import app.di.core.LoggingInterceptor;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoggingInterceptorProviderFactory implements C2.e_2<LoggingInterceptor> {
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
    return h_2.e(component.createLoggingInterceptor());
  }
}
