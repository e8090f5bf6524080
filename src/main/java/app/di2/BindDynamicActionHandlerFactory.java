package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.mapui.DefaultDynamicActionHandler;
import app.mapui.DynamicActionHandler;

public final class BindDynamicActionHandlerFactory {
  /**
   * Static only. Returns the DefaultDynamicActionHandler via bindDynamicActionHandler and rejects a null
   * result.
   */
  public static DynamicActionHandler provide(AppModule instance,
      DefaultDynamicActionHandler impl) {
    return Preconditions.checkNotNull(instance.bindDynamicActionHandler(impl));
  }
}
