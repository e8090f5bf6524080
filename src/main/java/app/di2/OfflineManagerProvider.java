/*
 * Supplies Mapbox's OfflineManager. Each get() takes a Context from contextProvider and passes it
 * to OfflineModule.provideOfflineManager through the static provide(), which callers can also
 * invoke directly with a Context already at hand. No instance is kept between calls.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import com.mapbox.mapboxsdk.offline.OfflineManager;

public final class OfflineManagerProvider implements Factory<OfflineManager> {
  private final OfflineModule module;

  private final Provider<Context> contextProvider;

  public OfflineManagerProvider(OfflineModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static OfflineManagerProvider create(OfflineModule module, Provider<Context> contextProvider) {
    return new OfflineManagerProvider(module, contextProvider);
  }

  public static OfflineManager provide(OfflineModule module, Context context) {
    // A null result becomes a NullPointerException rather than an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideOfflineManager(context));
  }

  @Override
  public OfflineManager get() {
    return provide(module, contextProvider.get());
  }
}
