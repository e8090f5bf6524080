package app.di2;

import C2.h_2;

import android.app.Application;
import android.content.Context;

/**
 * Supplies the Context that AppModule.provideAppContext derives from the Application.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContextProviderFactory implements C2.e_2<Context> {
  private final AppModule component;

  private final Ma.a_2<Application> applicationProvider;

  public ContextProviderFactory(AppModule component, Ma.a_2<Application> applicationProvider) {
    this.component = component;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(component, applicationProvider.get());
  }

  public static ContextProviderFactory create(AppModule component,
      Ma.a_2<Application> applicationProvider) {
    return new ContextProviderFactory(component, applicationProvider);
  }

  public static Context provideContext(AppModule component, Application app) {
    return h_2.e(component.provideAppContext(app));
  }
}
