/*
 * Exposes a CommuneViewModel as a StateOwner through InstanceBindings.bindStateOwner. get()
 * resolves the view model from its provider on each call and passes it to the static provide().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.commune.CommuneViewModel;
import app.commune.StateOwner;

public final class BindStateOwnerFactory implements Factory<StateOwner> {
  private final InstanceBindings module;

  private final Provider<CommuneViewModel> viewModelProvider;

  public BindStateOwnerFactory(InstanceBindings module, Provider<CommuneViewModel> viewModelProvider) {
    this.module = module;
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public StateOwner get() {
    // The factory holds no view model; every call asks the provider.
    return provide(module, viewModelProvider.get());
  }

  public static BindStateOwnerFactory create(InstanceBindings module,
      Provider<CommuneViewModel> viewModelProvider) {
    return new BindStateOwnerFactory(module, viewModelProvider);
  }

  public static StateOwner provide(InstanceBindings module, CommuneViewModel viewModel) {
    // A null result throws NullPointerException.
    return Preconditions.checkNotNull(module.bindStateOwner(viewModel));
  }
}
