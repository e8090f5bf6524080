/*
 * Supplies a NavigationHistorySource by obtaining a SuggestionOnAppOpenStore and passing it to
 * InstanceBindings.bindNavigationHistorySource. The factory only stores the module and provider;
 * each get() resolves the store anew and funnels it through the static provide(), which rejects a
 * null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.NavigationHistorySource;
import app.store2.SuggestionOnAppOpenStore;

public final class BindNavigationHistorySourceFactory implements Factory<NavigationHistorySource> {
  private final InstanceBindings module;

  private final Provider<SuggestionOnAppOpenStore> suggestionOnAppOpenStoreProvider;

  public BindNavigationHistorySourceFactory(InstanceBindings module,
      Provider<SuggestionOnAppOpenStore> suggestionOnAppOpenStoreProvider) {
    this.module = module;
    this.suggestionOnAppOpenStoreProvider = suggestionOnAppOpenStoreProvider;
  }

  @Override
  public NavigationHistorySource get() {
    // Calls the provider before the module, so any failure in building the store surfaces here
    // first.
    return provide(module, suggestionOnAppOpenStoreProvider.get());
  }

  public static BindNavigationHistorySourceFactory create(InstanceBindings module,
      Provider<SuggestionOnAppOpenStore> suggestionOnAppOpenStoreProvider) {
    return new BindNavigationHistorySourceFactory(module, suggestionOnAppOpenStoreProvider);
  }

  public static NavigationHistorySource provide(InstanceBindings module,
      SuggestionOnAppOpenStore suggestionOnAppOpenStore) {
    // Null results throw NullPointerException.
    return Preconditions.checkNotNull(module.bindNavigationHistorySource(suggestionOnAppOpenStore));
  }
}
