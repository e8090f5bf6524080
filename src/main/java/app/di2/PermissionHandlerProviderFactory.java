package app.di2;

import C2.h_2;

import permission.PermissionHandler;

/**
 * Supplies PermissionHandler from AppModule with no injected dependencies.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionHandlerProviderFactory implements C2.e_2<PermissionHandler> {
  private final AppModule component;

  public PermissionHandlerProviderFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public PermissionHandler get() {
    return providePermissionHandler(component);
  }

  public static PermissionHandlerProviderFactory create(AppModule component) {
    return new PermissionHandlerProviderFactory(component);
  }

  public static PermissionHandler providePermissionHandler(AppModule component) {
    return h_2.e(component.provideClock());
  }
}
