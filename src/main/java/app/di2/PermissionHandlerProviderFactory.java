/*
 * Supplies PermissionHandler by calling AppModule.providePermissionHandler on each get(). It
 * depends on no other bindings, so only the module given to the constructor or to create matters.
 */
package app.di2;

import dagger.internal.Preconditions;

import permission.PermissionHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PermissionHandlerProviderFactory implements dagger.internal.Factory<PermissionHandler> {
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
    // Throws NullPointerException when providePermissionHandler returns null.
    return Preconditions.checkNotNullFromProvides(component.providePermissionHandler());
  }
}
