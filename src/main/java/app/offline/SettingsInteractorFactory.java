/*
 * Dagger factory for SettingsInteractor: five providers supply the store dispatcher, settings
 * repository, voice manager, user account repository and settings converter, and get() resolves
 * them and passes them to newInstance. Because create and newInstance are static, a
 * SettingsInteractor can also be built from ready values without a factory instance.
 */
package app.offline;

import dagger.internal.Factory;

import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import app.store2.SettingsConverter;

import app.voice.VoiceManager;

public final class SettingsInteractorFactory implements Factory<SettingsInteractor> {
  private final javax.inject.Provider<StoreDispatcher> baseProvider;

  private final javax.inject.Provider<SettingsRepository> repositoryProvider;

  private final javax.inject.Provider<VoiceManager> voiceManagerProvider;

  private final javax.inject.Provider<UserAccountRepository> userSessionProvider;

  /**
   * Supplies the SettingsConverter, which the interactor uses to parse remote key/value pairs into
   * SettingsEntity objects.
   */
  private final javax.inject.Provider<SettingsConverter> settingsMapperProvider;

  public SettingsInteractorFactory(javax.inject.Provider<StoreDispatcher> baseProvider,
      javax.inject.Provider<SettingsRepository> repositoryProvider,
      javax.inject.Provider<VoiceManager> voiceManagerProvider,
      javax.inject.Provider<UserAccountRepository> userSessionProvider,
      javax.inject.Provider<SettingsConverter> settingsMapperProvider) {
    this.baseProvider = baseProvider;
    this.repositoryProvider = repositoryProvider;
    this.voiceManagerProvider = voiceManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.settingsMapperProvider = settingsMapperProvider;
  }

  public static SettingsInteractorFactory create(javax.inject.Provider<StoreDispatcher> baseProvider,
      javax.inject.Provider<SettingsRepository> repositoryProvider,
      javax.inject.Provider<VoiceManager> voiceManagerProvider,
      javax.inject.Provider<UserAccountRepository> userSessionProvider,
      javax.inject.Provider<SettingsConverter> settingsMapperProvider) {
    return new SettingsInteractorFactory(baseProvider, repositoryProvider, voiceManagerProvider, userSessionProvider, settingsMapperProvider);
  }

  public static SettingsInteractor newInstance(StoreDispatcher base,
      SettingsRepository settingsRepository, VoiceManager voiceManager, UserAccountRepository userSession, SettingsConverter settingsEntityFactory) {
    // The interactor's constructor takes the repository before the voice manager and user session,
    // and the converter last; the argument order here must follow it.
    return new SettingsInteractor(base, settingsRepository, voiceManager, userSession, settingsEntityFactory);
  }

  @Override
  public SettingsInteractor get() {
    // Every call yields a new interactor built from fresh provider lookups, and the factory keeps
    // no instance.
    return newInstance(baseProvider.get(), repositoryProvider.get(), voiceManagerProvider.get(), userSessionProvider.get(), settingsMapperProvider.get());
  }
}
