/*
 * Supplies HistoryApi from a HistoryPlaceRepository through
 * NavigationBindingsModule.bindHistoryApi. create() wraps the module and provider; get() resolves
 * the repository and calls the static provide(), which checks the result is non-null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.core.HistoryApi;
import app.data.repository.HistoryPlaceRepository;

public final class BindHistoryApiFactory implements Factory<HistoryApi> {
  private final NavigationBindingsModule module;

  private final Provider<HistoryPlaceRepository> historyPlaceRepositoryProvider;

  public BindHistoryApiFactory(NavigationBindingsModule module,
      Provider<HistoryPlaceRepository> historyPlaceRepositoryProvider) {
    this.module = module;
    this.historyPlaceRepositoryProvider = historyPlaceRepositoryProvider;
  }

  @Override
  public HistoryApi get() {
    // The provider is queried on every get(), so this factory keeps no instance of its own.
    return provide(module, historyPlaceRepositoryProvider.get());
  }

  public static BindHistoryApiFactory create(NavigationBindingsModule module,
      Provider<HistoryPlaceRepository> historyPlaceRepositoryProvider) {
    return new BindHistoryApiFactory(module, historyPlaceRepositoryProvider);
  }

  public static HistoryApi provide(NavigationBindingsModule module,
      HistoryPlaceRepository historyPlaceRepository) {
    // checkNotNull turns a null binding into an immediate NullPointerException.
    return Preconditions.checkNotNull(module.bindHistoryApi(historyPlaceRepository));
  }
}
