/*
 * Dagger factory for SelectVoiceViewModel that holds five providers and, on each get(), resolves
 * them in field order and hands the values to provideInstance, which builds a new view model. The
 * static create and provideInstance methods let callers either wrap the providers once or
 * construct the view model directly from values they already hold.
 */
package app.di.fragments;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.offline.SettingsInteractor;
import app.data.repository.VoiceRepository;
import selectvoice.SelectVoiceViewModel;

public final class SettingsPresenterFactory implements Factory<SelectVoiceViewModel> {
  private final Provider<AppAccessors> firstProvider;

  private final Provider<SettingsInteractor> secondProvider;

  private final Provider<VoiceRepository> thirdProvider;

  private final Provider<LocalizedText> fourthProvider;

  private final Provider<NavigationDataSource> fifthProvider;

  public SettingsPresenterFactory(Provider<AppAccessors> firstProvider,
      Provider<SettingsInteractor> secondProvider, Provider<VoiceRepository> thirdProvider,
      Provider<LocalizedText> fourthProvider, Provider<NavigationDataSource> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  @Override
  public SelectVoiceViewModel get() {
    // Provider order here must line up with the provideInstance parameter order: accessors,
    // settings interactor, voice repository, localized text, navigation data source.
    return provideInstance(firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get(), fifthProvider.get());
  }

  public static SettingsPresenterFactory create(Provider<AppAccessors> firstProvider,
      Provider<SettingsInteractor> secondProvider, Provider<VoiceRepository> thirdProvider,
      Provider<LocalizedText> fourthProvider, Provider<NavigationDataSource> fifthProvider) {
    return new SettingsPresenterFactory(firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static SelectVoiceViewModel provideInstance(AppAccessors appAccessors,
      SettingsInteractor settingsInteractor, VoiceRepository thirdDependency, LocalizedText localizedText,
      NavigationDataSource fifthDependency) {
    // Arguments are forwarded positionally to the SelectVoiceViewModel constructor in the same
    // order.
    return new SelectVoiceViewModel(appAccessors, settingsInteractor, thirdDependency, localizedText, fifthDependency);
  }
}
