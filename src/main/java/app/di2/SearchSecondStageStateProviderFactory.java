/*
 * Produces SearchSecondStageState from a StoreDispatcher. get() fetches the dispatcher, and
 * InstanceBindings.provideSearchSecondStageState constructs a new SearchSecondStageStore around
 * it. Each call therefore creates a fresh store unless something caches the factory's result.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.core.StoreDispatcher;
import app.store2.SearchSecondStageState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchSecondStageStateProviderFactory implements dagger.internal.Factory<SearchSecondStageState> {
  private final InstanceBindings module;

  private final javax.inject.Provider<StoreDispatcher> providerProvider;

  public SearchSecondStageStateProviderFactory(InstanceBindings module, javax.inject.Provider<StoreDispatcher> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SearchSecondStageState get() {
    return provideSearchSecondStageState(module, providerProvider.get());
  }

  public static SearchSecondStageStateProviderFactory create(InstanceBindings module,
      javax.inject.Provider<StoreDispatcher> providerProvider) {
    return new SearchSecondStageStateProviderFactory(module, providerProvider);
  }

  public static SearchSecondStageState provideSearchSecondStageState(InstanceBindings module, StoreDispatcher store) {
    // Because the module returns a newly constructed object, the null check does not trigger here.
    return Preconditions.checkNotNullFromProvides(module.provideSearchSecondStageState(store));
  }
}
