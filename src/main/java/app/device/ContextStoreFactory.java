/*
 * Dagger factory that builds a NavigationSnapshotStore from an injected Context; each get() call
 * asks the provider for a Context and returns a new store, with nothing cached here.
 */
package app.device;

import javax.inject.Provider;

import android.content.Context;

public final class ContextStoreFactory implements dagger.internal.Factory<NavigationSnapshotStore> {
  private final Provider<Context> contextProvider;

  public ContextStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NavigationSnapshotStore get() {
    // The Context is resolved on every call rather than at construction, so the provider's scoping
    // decides how long it lives.
    return newInstance(contextProvider.get());
  }

  public static ContextStoreFactory create(Provider<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }

  public static NavigationSnapshotStore newInstance(Context context) {
    return new NavigationSnapshotStore(context);
  }
}
