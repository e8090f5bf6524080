package app.di.fragments;

import C2.e_2;
import Ma.a_2;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.offline.SettingsInteractor;
import app.data.repository.VoiceRepository;

/**
 * Every get() builds a new SettingsPresenter. All five providers are queried each time, in field
 * order.
 */
public final class SettingsPresenterFactory implements e_2<SettingsPresenter> {
  private final a_2<AppAccessors> firstProvider;

  private final a_2<SettingsInteractor> secondProvider;

  private final a_2<VoiceRepository> thirdProvider;

  private final a_2<LocalizedText> fourthProvider;

  private final a_2<NavigationDataSource> fifthProvider;

  public SettingsPresenterFactory(a_2<AppAccessors> firstProvider,
      a_2<SettingsInteractor> secondProvider, a_2<VoiceRepository> thirdProvider,
      a_2<LocalizedText> fourthProvider, a_2<NavigationDataSource> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public SettingsPresenter get() {
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static SettingsPresenterFactory create(a_2<AppAccessors> firstProvider,
      a_2<SettingsInteractor> secondProvider, a_2<VoiceRepository> thirdProvider,
      a_2<LocalizedText> fourthProvider, a_2<NavigationDataSource> fifthProvider) {
    return new SettingsPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  /**
   * thirdDependency is the VoiceRepository and fifthDependency is the NavigationDataSource. Their
   * order must match the SettingsPresenter constructor.
   */
  public static SettingsPresenter provideInstance(AppAccessors appAccessors,
      SettingsInteractor settingsInteractor, VoiceRepository thirdDependency, LocalizedText localizedText,
      NavigationDataSource fifthDependency) {
    return new SettingsPresenter(appAccessors, settingsInteractor, thirdDependency, localizedText, fifthDependency);
  }
}
