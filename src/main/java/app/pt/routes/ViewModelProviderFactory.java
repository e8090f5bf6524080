/*
 * Dagger factory for RoutesViewModel, which takes seven collaborators: a RoutingActionCreator, a
 * NavigationDataSource, a RoutingResultSource, a RestrictionSettingsProvider, a LocalizedText, a
 * SettingsInteractor and an AppAccessors. create() and the constructor only store the providers.
 * get() resolves all seven left to right and calls newInstance, so each call builds a separate
 * view model. It yields the view model itself, not the ViewModelProvider.Factory that
 * ViewModelInjector sets on the fragment.
 */
package app.pt.routes;

import navigation.RoutingActionCreator;

import dagger.internal.Factory;

import app.core.NavigationDataSource;

import app.store2.RoutingResultSource;
import app.store2.RestrictionSettingsProvider;

import app.mapui.LocalizedText;

import app.offline.SettingsInteractor;

import app.component.AppAccessors;

import javax.inject.Provider;

public final class ViewModelProviderFactory implements Factory<RoutesViewModel> {
  /**
   * Supplies the RoutingActionCreator, passed first.
   */
  private final Provider<RoutingActionCreator> userProvider;

  private final Provider<NavigationDataSource> settingsProvider;

  private final Provider<RoutingResultSource> validatorProvider;

  private final Provider<RestrictionSettingsProvider> inputProvider;

  /**
   * Supplies the LocalizedText, passed fifth.
   */
  private final Provider<LocalizedText> resolverProvider;

  private final Provider<SettingsInteractor> storeProvider;

  /**
   * Supplies the AppAccessors, passed last.
   */
  private final Provider<AppAccessors> mapperProvider;

  public ViewModelProviderFactory(Provider<RoutingActionCreator> paramProvider,
      Provider<NavigationDataSource> paramProvider1, Provider<RoutingResultSource> paramProvider2, Provider<RestrictionSettingsProvider> paramProvider3, Provider<LocalizedText> paramProvider4, Provider<SettingsInteractor> paramProvider5, Provider<AppAccessors> paramProvider6) {
    this.userProvider = paramProvider;
    this.settingsProvider = paramProvider1;
    this.validatorProvider = paramProvider2;
    this.inputProvider = paramProvider3;
    this.resolverProvider = paramProvider4;
    this.storeProvider = paramProvider5;
    this.mapperProvider = paramProvider6;
  }

  public static ViewModelProviderFactory create(Provider<RoutingActionCreator> paramProvider,
      Provider<NavigationDataSource> paramProvider1, Provider<RoutingResultSource> paramProvider2, Provider<RestrictionSettingsProvider> paramProvider3, Provider<LocalizedText> paramProvider4, Provider<SettingsInteractor> paramProvider5, Provider<AppAccessors> paramProvider6) {
    return new ViewModelProviderFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4, paramProvider5, paramProvider6);
  }

  /**
   * Argument order must match the RoutesViewModel constructor exactly; code outside Dagger can use
   * this to build the view model from existing objects.
   */
  public static RoutesViewModel newInstance(RoutingActionCreator paramRoutingActionCreator, NavigationDataSource paramNavigationDataSource, RoutingResultSource paramRoutingResultSource, RestrictionSettingsProvider paramRestrictionSettingsProvider, LocalizedText paramLocalizedText, SettingsInteractor paramSettingsInteractor, AppAccessors paramAppAccessors) {
    return new RoutesViewModel(paramRoutingActionCreator, paramNavigationDataSource, paramRoutingResultSource, paramRestrictionSettingsProvider, paramLocalizedText, paramSettingsInteractor, paramAppAccessors);
  }

  @Override
  public RoutesViewModel get() {
    // A throw from any provider ends get() before the view model is constructed.
    return newInstance(this.userProvider.get(), this.settingsProvider.get(), this.validatorProvider.get(), this.inputProvider.get(), this.resolverProvider.get(), this.storeProvider.get(), this.mapperProvider.get());
  }
}
