package indoor;

import C2.e_2;

import Ma.a_2;

import app.component.AppAccessors;
import app.core.IndoorRepository;
import app.core.StoreDispatcher;

/**
 * Builds a new IndoorPresenter on every get() call, pulling each dependency from its provider at
 * that moment.
 */
public final class IndoorPresenterFactory implements e_2<IndoorPresenter> {
  private final a_2<StoreDispatcher> baseProvider;

  private final a_2<IndoorRepository> repositoryProvider;

  private final a_2<AppAccessors> stateProvider;

  public IndoorPresenterFactory(a_2<StoreDispatcher> baseProvider,
      a_2<IndoorRepository> repositoryProvider, a_2<AppAccessors> stateProvider) {
    this.baseProvider = baseProvider;
    this.repositoryProvider = repositoryProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public IndoorPresenter get() {
    return newInstance(baseProvider.get(), repositoryProvider.get(), stateProvider.get());
  }

  public static IndoorPresenterFactory create(a_2<StoreDispatcher> baseProvider,
      a_2<IndoorRepository> repositoryProvider, a_2<AppAccessors> stateProvider) {
    return new IndoorPresenterFactory(baseProvider, repositoryProvider, stateProvider);
  }

  /**
   * Lets callers that already hold the dependencies construct a presenter without going through
   * the providers.
   */
  public static IndoorPresenter newInstance(StoreDispatcher baseProvider,
      IndoorRepository repositoryProvider, AppAccessors stateProvider) {
    return new IndoorPresenter(baseProvider, repositoryProvider, stateProvider);
  }
}
