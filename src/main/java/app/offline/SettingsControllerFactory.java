/*
 * Dagger factory producing an OfflineDownloadViewModel from a StoreDispatcher, an OfflineContract,
 * an OfflineDataRepository and an ErrorMapper held in four providers. get() resolves the providers
 * and forwards the values through newInstance, the single place the constructor is called.
 * Changing the view model's constructor therefore means updating newInstance, get and the provider
 * fields together.
 */
package app.offline;

import dagger.internal.Factory;

import app.core.ErrorMapper;
import app.core.OfflineDataRepository;
import app.core.StoreDispatcher;

import app.store2.OfflineContract;

public final class SettingsControllerFactory implements Factory<OfflineDownloadViewModel> {
  private final javax.inject.Provider<StoreDispatcher> interactorProvider;

  private final javax.inject.Provider<OfflineContract> voiceProvider;

  private final javax.inject.Provider<OfflineDataRepository> repositoryProvider;

  private final javax.inject.Provider<ErrorMapper> sessionProvider;

  public SettingsControllerFactory(javax.inject.Provider<StoreDispatcher> interactorProvider, javax.inject.Provider<OfflineContract> voiceProvider,
      javax.inject.Provider<OfflineDataRepository> repositoryProvider, javax.inject.Provider<ErrorMapper> sessionProvider) {
    this.interactorProvider = interactorProvider;
    this.voiceProvider = voiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
  }

  public static SettingsControllerFactory create(javax.inject.Provider<StoreDispatcher> interactorProvider,
      javax.inject.Provider<OfflineContract> voiceProvider, javax.inject.Provider<OfflineDataRepository> repositoryProvider,
      javax.inject.Provider<ErrorMapper> sessionProvider) {
    return
        new SettingsControllerFactory(interactorProvider, voiceProvider, repositoryProvider, sessionProvider);
  }

  public static OfflineDownloadViewModel newInstance(StoreDispatcher interactor,
      OfflineContract voice, OfflineDataRepository repository, ErrorMapper session) {
    // The argument order must match the view model constructor: dispatcher, contract, repository,
    // then error mapper.
    return new OfflineDownloadViewModel(interactor, voice, repository, session);
  }

  @Override
  public OfflineDownloadViewModel get() {
    // A new view model is built on every call, and the providers are consulted each time in
    // constructor order.
    return newInstance(interactorProvider.get(), voiceProvider.get(), repositoryProvider.get(),
        sessionProvider.get());
  }
}
