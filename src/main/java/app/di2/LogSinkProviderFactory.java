package app.di2;

import C2.h_2;

import app.util.AppLogger.LogSink;

/**
 * Supplies the LogSink from AppModule; it takes no other injected dependency.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogSinkProviderFactory implements C2.e_2<LogSink> {
  private final AppModule component;

  public LogSinkProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LogSink get() {
    return provideLogSink(component);
  }

  public static LogSink provideLogSink(AppModule component) {
    return h_2.e(component.provideSchedulerFactory());
  }
}
