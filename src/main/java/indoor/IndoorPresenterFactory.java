/*
 * Dagger factory for IndoorPresenter that holds one provider per constructor argument. get() pulls
 * the dispatcher, repository and map-state accessors from their providers and passes them to
 * newInstance, which builds a new presenter each time. create is the static entry point for wiring
 * the providers.
 */
package indoor;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.component.AppAccessors;
import app.core.IndoorRepository;
import app.core.StoreDispatcher;

public final class IndoorPresenterFactory implements Factory<IndoorPresenter> {
  private final Provider<StoreDispatcher> baseProvider;

  private final Provider<IndoorRepository> repositoryProvider;

  private final Provider<AppAccessors> stateProvider;

  public IndoorPresenterFactory(Provider<StoreDispatcher> baseProvider,
      Provider<IndoorRepository> repositoryProvider, Provider<AppAccessors> stateProvider) {
    this.baseProvider = baseProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public IndoorPresenter get() {
    return newInstance(baseProvider.get(), repositoryProvider.get(), stateProvider.get());
  }

  public static IndoorPresenterFactory create(Provider<StoreDispatcher> baseProvider,
      Provider<IndoorRepository> repositoryProvider, Provider<AppAccessors> stateProvider) {
    return new IndoorPresenterFactory(baseProvider, repositoryProvider, stateProvider);
  }

  /**
   * Argument order must match IndoorPresenter's constructor: dispatcher, repository, then state
   * accessors. Despite their names, these parameters hold the resolved instances, not providers.
   */
  public static IndoorPresenter newInstance(StoreDispatcher baseProvider,
      IndoorRepository repositoryProvider, AppAccessors stateProvider) {
    return new IndoorPresenter(baseProvider, repositoryProvider, stateProvider);
  }
}
