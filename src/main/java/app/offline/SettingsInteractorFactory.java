package app.offline;

import C2.e_2;

import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import app.store2.SettingsConverter;

import app.voice.VoiceManager;

/**
 * Rebuilds a SettingsInteractor from five providers on each get(). Nothing is cached between
 * calls.
 */
public final class SettingsInteractorFactory implements e_2<SettingsInteractor> {
  private final Ma.a_2<StoreDispatcher> baseProvider;

  private final Ma.a_2<SettingsRepository> repositoryProvider;

  private final Ma.a_2<VoiceManager> voiceManagerProvider;

  private final Ma.a_2<UserAccountRepository> userSessionProvider;

  private final Ma.a_2<SettingsConverter> settingsMapperProvider;

  public SettingsInteractorFactory(Ma.a_2<StoreDispatcher> baseProvider,
      Ma.a_2<SettingsRepository> repositoryProvider,
      Ma.a_2<VoiceManager> voiceManagerProvider,
      Ma.a_2<UserAccountRepository> userSessionProvider,
      Ma.a_2<SettingsConverter> settingsMapperProvider) {
    this.baseProvider = baseProvider;
    this.repositoryProvider = repositoryProvider;
    this.voiceManagerProvider = voiceManagerProvider;
    this.userSessionProvider = userSessionProvider;
    this.settingsMapperProvider = settingsMapperProvider;
  }

  public static SettingsInteractorFactory create(Ma.a_2<StoreDispatcher> baseProvider,
      Ma.a_2<SettingsRepository> repositoryProvider,
      Ma.a_2<VoiceManager> voiceManagerProvider,
      Ma.a_2<UserAccountRepository> userSessionProvider,
      Ma.a_2<SettingsConverter> settingsMapperProvider) {
    return new SettingsInteractorFactory(baseProvider, repositoryProvider, voiceManagerProvider, userSessionProvider, settingsMapperProvider);
  }

  /**
   * The constructor takes the converter last, after userSession, and the factory keeps that order.
   * The settingsMapperProvider value becomes the interactor's settingsEntityFactory.
   */
  public static SettingsInteractor newInstance(StoreDispatcher base,
      SettingsRepository settingsRepository, VoiceManager voiceManager, UserAccountRepository userSession, SettingsConverter settingsEntityFactory) {
    return new SettingsInteractor(base, settingsRepository, voiceManager, userSession, settingsEntityFactory);
  }

  @Override
  public SettingsInteractor get() {
    return newInstance(baseProvider.get(), repositoryProvider.get(), voiceManagerProvider.get(), userSessionProvider.get(), settingsMapperProvider.get());
  }
}
