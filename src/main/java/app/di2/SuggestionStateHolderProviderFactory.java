/*
 * Exposes a SuggestionStateStore as SuggestionStateHolder. get() gets the store from its provider,
 * and InstanceBindings.bindSuggestionStateHolder returns the same reference as the interface. The
 * factory stores only the module and the provider, so each call repeats the lookup.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.SuggestionStateHolder;
import app.store2.SuggestionStateStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestionStateHolderProviderFactory implements dagger.internal.Factory<SuggestionStateHolder> {
  private final InstanceBindings module;

  private final javax.inject.Provider<SuggestionStateStore> providerProvider;

  public SuggestionStateHolderProviderFactory(InstanceBindings module,
      javax.inject.Provider<SuggestionStateStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SuggestionStateHolder get() {
    return provideSuggestionStateHolder(module, providerProvider.get());
  }

  public static SuggestionStateHolderProviderFactory create(InstanceBindings module,
      javax.inject.Provider<SuggestionStateStore> providerProvider) {
    return new SuggestionStateHolderProviderFactory(module, providerProvider);
  }

  public static SuggestionStateHolder provideSuggestionStateHolder(InstanceBindings module,
      SuggestionStateStore impl) {
    // Throws NullPointerException when the store passed in is null, since the binding returns its
    // argument unchanged.
    return Preconditions.checkNotNullFromProvides(module.bindSuggestionStateHolder(impl));
  }
}
