/*
 * Exposes a PoiQuestionReducer under the PoiQuestionStateHolder type. get() asks the provider for
 * a reducer and runs it through InstanceBindings.bindPoiQuestionStateHolder, which returns its
 * argument unchanged. Repeated get() calls repeat the lookup, so sharing depends on the provider.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.PoiQuestionReducer;
import app.store2.PoiQuestionStateHolder;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiQuestionStateHolderProviderFactory implements dagger.internal.Factory<PoiQuestionStateHolder> {
  private final InstanceBindings module;

  private final javax.inject.Provider<PoiQuestionReducer> providerProvider;

  public PoiQuestionStateHolderProviderFactory(InstanceBindings module,
      javax.inject.Provider<PoiQuestionReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PoiQuestionStateHolder get() {
    return providePoiQuestionStateHolder(module, providerProvider.get());
  }

  public static PoiQuestionStateHolderProviderFactory create(InstanceBindings module,
      javax.inject.Provider<PoiQuestionReducer> providerProvider) {
    return new PoiQuestionStateHolderProviderFactory(module, providerProvider);
  }

  public static PoiQuestionStateHolder providePoiQuestionStateHolder(InstanceBindings module, PoiQuestionReducer impl) {
    // Since the binding is a pass-through, a NullPointerException here means the provider supplied
    // a null reducer.
    return Preconditions.checkNotNullFromProvides(module.bindPoiQuestionStateHolder(impl));
  }
}
