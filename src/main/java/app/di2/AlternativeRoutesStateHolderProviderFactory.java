/*
 * Turns an AlternativeRoutesReducer into the AStateProvider that injection points receive, via
 * InstanceBindings.bindAlternativeRoutesStateHolder, which hands back the reducer object
 * unchanged. Each get() asks the provider for a reducer anew and repeats the binding; the factory
 * keeps no instance of its own.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.appstate.AlternativeRoutesReducer;
import app.store2.AStateProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlternativeRoutesStateHolderProviderFactory implements dagger.internal.Factory<AStateProvider> {
  private final InstanceBindings module;

  private final javax.inject.Provider<AlternativeRoutesReducer> providerProvider;

  public AlternativeRoutesStateHolderProviderFactory(InstanceBindings module,
      javax.inject.Provider<AlternativeRoutesReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AStateProvider get() {
    return provideAlternativeRoutesStateHolder(module, providerProvider.get());
  }

  public static AlternativeRoutesStateHolderProviderFactory create(InstanceBindings module,
      javax.inject.Provider<AlternativeRoutesReducer> providerProvider) {
    return new AlternativeRoutesStateHolderProviderFactory(module, providerProvider);
  }

  public static AStateProvider provideAlternativeRoutesStateHolder(InstanceBindings module,
      AlternativeRoutesReducer impl) {
    // checkNotNullFromProvides throws NullPointerException rather than letting a null reducer
    // reach consumers.
    return Preconditions.checkNotNullFromProvides(module.bindAlternativeRoutesStateHolder(impl));
  }
}
