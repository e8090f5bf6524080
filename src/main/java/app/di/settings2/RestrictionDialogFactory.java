/*
 * Dagger factory for RestrictionSettingsViewModel with seven providers. The constructor and create
 * store them. get resolves all seven in declaration order and passes the values to newInstance,
 * which forwards them unchanged to the view model constructor. The field names do not describe the
 * supplied types: contextProvider yields AppAccessors, themeProvider RestrictionSettingsProvider,
 * dispatcherProvider LocalizedText and settingsProvider NavigationDataSource. Read the types, not
 * the names, when changing the wiring.
 */
package app.di.settings2;

import navigation.RestrictionNavigationPresenter;

import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.mapui.LocalizedText;
import app.offline.SettingsInteractor;
import app.store2.RestrictionSettingsProvider;
import app.store2.RoutingResultSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestrictionDialogFactory implements Factory<RestrictionSettingsViewModel> {
  private final Provider<AppAccessors> contextProvider;

  private final Provider<SettingsInteractor> preferencesProvider;

  private final Provider<RestrictionSettingsProvider> themeProvider;

  private final Provider<RoutingResultSource> analyticsProvider;

  private final Provider<LocalizedText> dispatcherProvider;

  private final Provider<RestrictionNavigationPresenter> navigatorProvider;

  private final Provider<NavigationDataSource> settingsProvider;

  /**
   * Parameters are matched by position, so the order here, in create and in newInstance must stay
   * in step with the view model constructor.
   */
  public RestrictionDialogFactory(Provider<AppAccessors> contextProvider,
      Provider<SettingsInteractor> preferencesProvider,
      Provider<RestrictionSettingsProvider> themeProvider,
      Provider<RoutingResultSource> analyticsProvider,
      Provider<LocalizedText> dispatcherProvider,
      Provider<RestrictionNavigationPresenter> navigatorProvider,
      Provider<NavigationDataSource> settingsProvider) {
    this.contextProvider = contextProvider;
    this.preferencesProvider = preferencesProvider;
    this.themeProvider = themeProvider;
    this.analyticsProvider = analyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.navigatorProvider = navigatorProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public RestrictionSettingsViewModel get() {
    // Every call queries each provider once and builds a new view model; a provider that throws
    // aborts construction before any view model exists.
    return newInstance(
        contextProvider.get(),
        preferencesProvider.get(),
        themeProvider.get(),
        analyticsProvider.get(),
        dispatcherProvider.get(),
        navigatorProvider.get(),
        settingsProvider.get());
  }

  public static RestrictionDialogFactory create(
      Provider<AppAccessors> contextProvider,
      Provider<SettingsInteractor> preferencesProvider,
      Provider<RestrictionSettingsProvider> themeProvider,
      Provider<RoutingResultSource> analyticsProvider,
      Provider<LocalizedText> dispatcherProvider,
      Provider<RestrictionNavigationPresenter> navigatorProvider,
      Provider<NavigationDataSource> settingsProvider) {
    return new RestrictionDialogFactory(
        contextProvider, preferencesProvider, themeProvider, analyticsProvider,
        dispatcherProvider, navigatorProvider, settingsProvider);
  }

  /**
   * Bypasses the providers for callers or tests that already hold all seven objects.
   */
  public static RestrictionSettingsViewModel newInstance(
      AppAccessors context,
      SettingsInteractor preferences,
      RestrictionSettingsProvider theme,
      RoutingResultSource analytics,
      LocalizedText dispatcher,
      RestrictionNavigationPresenter navigator,
      NavigationDataSource settings) {
    return new RestrictionSettingsViewModel(
        context, preferences, theme, analytics, dispatcher, navigator, settings);
  }
}
