package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.appstate.AppStateStore;
import app.core.StoreDispatcher;
import app.store2.CameraContract;

/**
 * Supplies a CameraContract from InstanceBindings.provideCameraContract. Both providers are
 * queried on every get() call, the dispatcher first and then the state.
 */
public final class RepositoryFactory7 implements e_2<CameraContract> {
  private final InstanceBindings module;

  private final a_2<StoreDispatcher> firstProvider;

  private final a_2<AppStateStore> secondProvider;

  public RepositoryFactory7(InstanceBindings module, a_2<StoreDispatcher> firstProvider,
      a_2<AppStateStore> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CameraContract get() {
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }

  public static RepositoryFactory7 create(InstanceBindings module,
      a_2<StoreDispatcher> firstProvider, a_2<AppStateStore> secondProvider) {
    return new RepositoryFactory7(module, firstProvider, secondProvider);
  }

  /**
   * Argument order must match provideCameraContract: the dispatcher, then the app state.
   */
  public static CameraContract provideInstance(InstanceBindings module, StoreDispatcher dispatcher,
      AppStateStore state) {
    return h_2.e(module.provideCameraContract(dispatcher, state));
  }
}
