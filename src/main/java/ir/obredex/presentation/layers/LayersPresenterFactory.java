/*
 * Builds LayersViewModel instances for dependency injection. The constructor or create stores
 * seven providers. Each get call pulls one value from every provider in a fixed order and hands
 * them to newPresenter, which calls the LayersViewModel constructor. newPresenter can also be
 * called directly when the dependencies are already resolved. The only state kept is the provider
 * references, and newPresenter calls new each time, so every get returns a fresh view model.
 */
package ir.obredex.presentation.layers;

import dagger.internal.Factory;

import javax.inject.Provider;

import tracking.LayerTracker;

import app.mapui.LocalizedText;

import app.store2.LayersContract;

import app.store2.SavedPlacesStore;

import app.core.NavigationDataSource;

import app.component.AppAccessors;

import navigation.NavigationActionCreator;

public final class LayersPresenterFactory implements Factory<LayersViewModel> {
  /**
   * Providers are only resolved inside get, not at construction. The field order matches the
   * argument order of newPresenter and of the LayersViewModel constructor.
   */
  private final Provider<AppAccessors> providerOne;

  private final Provider<LocalizedText> providerTwo;

  private final Provider<LayersContract> providerThree;

  private final Provider<LayerTracker> providerFour;

  private final Provider<SavedPlacesStore> providerFive;

  private final Provider<NavigationActionCreator> providerSix;

  private final Provider<NavigationDataSource> providerSeven;

  public LayersPresenterFactory(Provider<AppAccessors> providerOne,
      Provider<LocalizedText> providerTwo, Provider<LayersContract> providerThree,
      Provider<LayerTracker> providerFour, Provider<SavedPlacesStore> providerFive,
      Provider<NavigationActionCreator> providerSix,
      Provider<NavigationDataSource> providerSeven) {
    this.providerOne = providerOne;
    this.providerTwo = providerTwo;
    this.providerThree = providerThree;
    this.providerFour = providerFour;
    this.providerFive = providerFive;
    this.providerSix = providerSix;
    this.providerSeven = providerSeven;
  }

  /**
   * Static counterpart of the constructor with the same parameter order. All seven Provider types
   * differ, so passing two providers in swapped positions does not compile.
   */
  public static LayersPresenterFactory create(Provider<AppAccessors> providerOne,
      Provider<LocalizedText> providerTwo, Provider<LayersContract> providerThree,
      Provider<LayerTracker> providerFour, Provider<SavedPlacesStore> providerFive,
      Provider<NavigationActionCreator> providerSix,
      Provider<NavigationDataSource> providerSeven) {
    return new LayersPresenterFactory(providerOne, providerTwo, providerThree, providerFour, providerFive, providerSix, providerSeven);
  }

  /**
   * Takes ready values instead of providers, so it can build a view model without going through
   * get.
   */
  public static LayersViewModel newPresenter(AppAccessors appAccessors, LocalizedText localizedText,
      LayersContract layersContract, LayerTracker addImageInfo, SavedPlacesStore savedPlacesStore,
      NavigationActionCreator navigationActionCreator, NavigationDataSource navigationDataSource) {
    return new LayersViewModel(appAccessors, localizedText, layersContract, addImageInfo,
        savedPlacesStore, navigationActionCreator, navigationDataSource);
  }

  @Override
  public LayersViewModel get() {
    // Each provider's get runs in argument order, one through seven, before construction starts.
    // If any provider throws, the view model is not built and the exception reaches the caller.
    return newPresenter(providerOne.get(), providerTwo.get(), providerThree.get(), providerFour.get(), providerFive.get(), providerSix.get(), providerSeven.get());
  }
}
