/*
 * Makes SnapshotRepository resolvable by passing the SnapshotRepositoryImpl from its provider to
 * NavigationBindingsModule.bindSnapshotRepository each time get() is called.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.SnapshotRepository;
import app.data.repository.SnapshotRepositoryImpl;

public final class ProvideSnapshotRepositoryFactory implements Factory<SnapshotRepository> {
  private final NavigationBindingsModule module;

  /**
   * Source of the implementation; it is read only inside get().
   */
  private final Provider<SnapshotRepositoryImpl> implProvider;

  public ProvideSnapshotRepositoryFactory(NavigationBindingsModule module,
      Provider<SnapshotRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SnapshotRepository get() {
    return provide(module, implProvider.get());
  }

  public static ProvideSnapshotRepositoryFactory create(NavigationBindingsModule module,
      Provider<SnapshotRepositoryImpl> implProvider) {
    return new ProvideSnapshotRepositoryFactory(module, implProvider);
  }

  /**
   * Returns the bound repository, or throws NullPointerException if bindSnapshotRepository yields
   * null.
   */
  public static SnapshotRepository provide(NavigationBindingsModule instance,
      SnapshotRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindSnapshotRepository(impl));
  }
}
