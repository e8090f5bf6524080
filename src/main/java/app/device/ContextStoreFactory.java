package app.device;

import Ma.a_2;

import android.content.Context;

public final class ContextStoreFactory implements C2.e_2<NavigationSnapshotStore> {
  private final a_2<Context> contextProvider;

  public ContextStoreFactory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Each call builds a new NavigationSnapshotStore from the Context that contextProvider supplies
   * at that moment.
   */
  @Override
  public NavigationSnapshotStore get() {
    return newInstance(contextProvider.get());
  }

  public static ContextStoreFactory create(a_2<Context> contextProvider) {
    return new ContextStoreFactory(contextProvider);
  }

  public static NavigationSnapshotStore newInstance(Context context) {
    return new NavigationSnapshotStore(context);
  }
}
