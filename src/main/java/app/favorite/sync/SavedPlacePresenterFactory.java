/*
 * Supplies SavedPlacePresenter instances through Dagger's Factory interface. The constructor
 * stores four providers, and create is only a static shortcut to it. get reads one value from each
 * provider and passes them to newInstance in constructor order: dispatcher, search repository,
 * saved-place repository, then sync repository.
 */
package app.favorite.sync;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.core.SavedPlaceRepository;
import app.core.SearchRepository;
import app.core.StoreDispatcher;
import app.core.SyncRepository;

public final class SavedPlacePresenterFactory implements Factory<SavedPlacePresenter> {
  private final Provider<StoreDispatcher> contextProvider;
  private final Provider<SearchRepository> repositoryProvider;
  private final Provider<SavedPlaceRepository> storeProvider;
  private final Provider<SyncRepository> navigatorProvider;

  public SavedPlacePresenterFactory(Provider<StoreDispatcher> contextProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<SavedPlaceRepository> storeProvider,
      Provider<SyncRepository> navigatorProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
    this.storeProvider = storeProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public static SavedPlacePresenterFactory create(Provider<StoreDispatcher> contextProvider,
      Provider<SearchRepository> repositoryProvider,
      Provider<SavedPlaceRepository> storeProvider,
      Provider<SyncRepository> navigatorProvider) {
    return new SavedPlacePresenterFactory(contextProvider, repositoryProvider, storeProvider, navigatorProvider);
  }

  public static SavedPlacePresenter newInstance(StoreDispatcher context,
      SearchRepository repository, SavedPlaceRepository store, SyncRepository navigator) {
    // Builds a presenter straight from ready objects without touching any provider. The argument
    // order must follow the SavedPlacePresenter constructor.
    return new SavedPlacePresenter(context, repository, store, navigator);
  }

  @Override
  public SavedPlacePresenter get() {
    // Every call asks each provider once and constructs a new presenter.
    return newInstance(contextProvider.get(), repositoryProvider.get(), storeProvider.get(), navigatorProvider.get());
  }
}
