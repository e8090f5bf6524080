package app.pt.routes;

import navigation.RoutingActionCreator;

import C2.e_2;

import app.core.NavigationDataSource;

import app.store2.RoutingResultSource;
import app.store2.RestrictionSettingsProvider;

import app.mapui.LocalizedText;

import app.offline.SettingsInteractor;

import app.component.AppAccessors;

import Ma.a_2;

/**
 * Creates RoutesViewModel from seven held sources. Each get() builds a new view model, so any
 * sharing is up to the caller.
 */
public final class ViewModelProviderFactory implements e_2<RoutesViewModel> {
  private final a_2<RoutingActionCreator> userProvider;

  private final a_2<NavigationDataSource> settingsProvider;

  private final a_2<RoutingResultSource> validatorProvider;

  private final a_2<RestrictionSettingsProvider> inputProvider;

  private final a_2<LocalizedText> resolverProvider;

  private final a_2<SettingsInteractor> storeProvider;

  private final a_2<AppAccessors> mapperProvider;

  /**
   * Field names do not reflect their contents. userProvider holds RoutingActionCreator,
   * settingsProvider NavigationDataSource, validatorProvider RoutingResultSource, inputProvider
   * RestrictionSettingsProvider, resolverProvider LocalizedText, storeProvider SettingsInteractor
   * and mapperProvider AppAccessors.
   */
  public ViewModelProviderFactory(a_2<RoutingActionCreator> paramProvider,
      a_2<NavigationDataSource> paramProvider1, a_2<RoutingResultSource> paramProvider2, a_2<RestrictionSettingsProvider> paramProvider3, a_2<LocalizedText> paramProvider4, a_2<SettingsInteractor> paramProvider5, a_2<AppAccessors> paramProvider6) {
    this.userProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.validatorProvider = paramProvider2;
    this.inputProvider = paramProvider3;
    this.resolverProvider = paramProvider4;
    this.storeProvider = paramProvider5;
    this.mapperProvider = paramProvider6;
  }

  public static ViewModelProviderFactory create(a_2<RoutingActionCreator> paramProvider,
      a_2<NavigationDataSource> paramProvider1, a_2<RoutingResultSource> paramProvider2, a_2<RestrictionSettingsProvider> paramProvider3, a_2<LocalizedText> paramProvider4, a_2<SettingsInteractor> paramProvider5, a_2<AppAccessors> paramProvider6) {
    return new ViewModelProviderFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }

  /**
   * Parameter order matches the RoutesViewModel constructor. All seven types differ, so a swapped
   * argument fails to compile.
   */
  public static RoutesViewModel newInstance(RoutingActionCreator paramRoutingActionCreator, NavigationDataSource paramNavigationDataSource, RoutingResultSource paramRoutingResultSource, RestrictionSettingsProvider paramRestrictionSettingsProvider, LocalizedText paramLocalizedText, SettingsInteractor paramSettingsInteractor, AppAccessors paramAppAccessors) {
    return new RoutesViewModel(paramRoutingActionCreator, paramNavigationDataSource, paramRoutingResultSource, paramRestrictionSettingsProvider, paramLocalizedText, paramSettingsInteractor, paramAppAccessors);
  }

  @Override
  public RoutesViewModel get() {
    return newInstance(this.userProvider.get(), this.settingsProvider.get(), this.validatorProvider.get(), this.inputProvider.get(), this.resolverProvider.get(), this.storeProvider.get(), this.mapperProvider.get());
  }
}
