/*
 * Derives the Context binding from the Application: get() reads the Application from its provider
 * and hands it to AppModule.provideAppContext. The module field is named component but holds an
 * AppModule.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.Application;
import android.content.Context;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextProviderFactory implements dagger.internal.Factory<Context> {
  private final AppModule component;

  private final javax.inject.Provider<Application> applicationProvider;

  public ContextProviderFactory(AppModule component, javax.inject.Provider<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(component, applicationProvider.get());
  }

  public static ContextProviderFactory create(AppModule component,
      javax.inject.Provider<Application> applicationProvider) {
    return new ContextProviderFactory(component, applicationProvider);
  }

  // Throws NullPointerException if provideAppContext returns null.
  public static Context provideContext(AppModule component, Application app) {
    return Preconditions.checkNotNullFromProvides(component.provideAppContext(app));
  }
}
