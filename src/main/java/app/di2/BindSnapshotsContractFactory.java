/*
 * Supplies SnapshotsContract from a SnapshotsStore via InstanceBindings.bindSnapshotsContract.
 * get() resolves the store each time and delegates to the static provide(), which direct callers
 * holding a store can use as well.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.SnapshotsContract;
import app.store2.SnapshotsStore;

public final class BindSnapshotsContractFactory implements Factory<SnapshotsContract> {
  private final InstanceBindings module;

  private final Provider<SnapshotsStore> snapshotsStoreProvider;

  public BindSnapshotsContractFactory(InstanceBindings module, Provider<SnapshotsStore> snapshotsStoreProvider) {
    this.module = module;
    this.snapshotsStoreProvider = snapshotsStoreProvider;
  }

  @Override
  public SnapshotsContract get() {
    // The store is fetched before the module is called, once per get().
    return provide(module, snapshotsStoreProvider.get());
  }

  public static BindSnapshotsContractFactory create(InstanceBindings module,
      Provider<SnapshotsStore> snapshotsStoreProvider) {
    return new BindSnapshotsContractFactory(module, snapshotsStoreProvider);
  }

  public static SnapshotsContract provide(InstanceBindings module,
      SnapshotsStore snapshotsStore) {
    // Rejects a null binding with NullPointerException.
    return Preconditions.checkNotNull(module.bindSnapshotsContract(snapshotsStore));
  }
}
