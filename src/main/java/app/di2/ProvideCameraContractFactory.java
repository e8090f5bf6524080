/*
 * Dagger factory for CameraContract, obtained from InstanceBindings.provideCameraContract with a
 * StoreDispatcher and an AppStateStore. get() resolves the dispatcher provider first and the state
 * provider second, then delegates to provideInstance, which null-checks the module's result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.appstate.AppStateStore;
import app.core.StoreDispatcher;
import app.store2.CameraContract;

public final class ProvideCameraContractFactory implements Factory<CameraContract> {
  private final InstanceBindings module;

  private final Provider<StoreDispatcher> firstProvider;

  private final Provider<AppStateStore> secondProvider;

  public ProvideCameraContractFactory(InstanceBindings module, Provider<StoreDispatcher> firstProvider,
      Provider<AppStateStore> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public CameraContract get() {
    // Resolution order matches the parameter order of provideInstance and provideCameraContract:
    // dispatcher, then state.
    return provideInstance(module, firstProvider.get(), secondProvider.get());
  }

  public static ProvideCameraContractFactory create(InstanceBindings module,
      Provider<StoreDispatcher> firstProvider, Provider<AppStateStore> secondProvider) {
    return new ProvideCameraContractFactory(module, firstProvider, secondProvider);
  }

  public static CameraContract provideInstance(InstanceBindings module, StoreDispatcher dispatcher,
      AppStateStore state) {
    // checkNotNullFromProvides throws if provideCameraContract returns null.
    return Preconditions.checkNotNullFromProvides(module.provideCameraContract(dispatcher, state));
  }
}
