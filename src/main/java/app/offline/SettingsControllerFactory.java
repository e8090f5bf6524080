package app.offline;

import C2.e_2;

import app.core.ErrorMapper;
import app.core.OfflineDataRepository;
import app.core.StoreDispatcher;

import app.store2.OfflineContract;

/**
 * Builds an OfflineDownloadViewModel from four providers on each get(). Each field name describes
 * its role, not its type.
 */
public final class SettingsControllerFactory implements e_2<OfflineDownloadViewModel> {
  private final Ma.a_2<StoreDispatcher> interactorProvider;

  private final Ma.a_2<OfflineContract> voiceProvider;

  private final Ma.a_2<OfflineDataRepository> repositoryProvider;

  private final Ma.a_2<ErrorMapper> sessionProvider;

  public SettingsControllerFactory(Ma.a_2<StoreDispatcher> interactorProvider, Ma.a_2<OfflineContract> voiceProvider,
      Ma.a_2<OfflineDataRepository> repositoryProvider, Ma.a_2<ErrorMapper> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.voiceProvider = voiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SettingsControllerFactory create(Ma.a_2<StoreDispatcher> interactorProvider,
      Ma.a_2<OfflineContract> voiceProvider, Ma.a_2<OfflineDataRepository> repositoryProvider,
      Ma.a_2<ErrorMapper> sessionProvider) {
    return
        new SettingsControllerFactory(interactorProvider, voiceProvider, repositoryProvider, sessionProvider);
  }

  /**
   * Arguments go positionally in the view model's constructor order. Swapping two of the same type
   * would compile silently.
   */
  public static OfflineDownloadViewModel newInstance(StoreDispatcher interactor,
      OfflineContract voice, OfflineDataRepository repository, ErrorMapper session) {
    return new OfflineDownloadViewModel(interactor, voice, repository, session);
  }

  @Override
  public OfflineDownloadViewModel get() {
    return newInstance(interactorProvider.get(), voiceProvider.get(), repositoryProvider.get(),
        sessionProvider.get());
  }
}
