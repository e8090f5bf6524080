/*
 * The static provide() makes a LocalizedText from a Context already at hand, while get() first
 * pulls the Context from contextProvider. create() is the static counterpart of the constructor.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import app.mapui.LocalizedText;

/**
 * Dagger factory for LocalizedText, which AppModule.provideLocalizedText builds from a Context
 * fetched on each get(). Nothing is kept here.
 */
public final class SdkProvider implements Factory<LocalizedText> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public SdkProvider(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static SdkProvider create(AppModule module, Provider<Context> contextProvider) {
    return new SdkProvider(module, contextProvider);
  }

  public static LocalizedText provide(AppModule module, Context context) {
    // A null from provideLocalizedText becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideLocalizedText(context));
  }

  @Override
  public LocalizedText get() {
    return provide(module, contextProvider.get());
  }
}
