/*
 * Supplies the LogSink by calling AppModule.provideLogSink on every get(), with no provider
 * dependencies. Unlike most factories here it has no static create method, so instances come from
 * the constructor.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.util.AppLogger.LogSink;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LogSinkProviderFactory implements dagger.internal.Factory<LogSink> {
  private final AppModule component;

  public LogSinkProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public LogSink get() {
    return provideLogSink(component);
  }

  // A null from provideLogSink raises NullPointerException.
  public static LogSink provideLogSink(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.provideLogSink());
  }
}
