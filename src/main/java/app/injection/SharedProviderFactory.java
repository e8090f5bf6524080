/*
 * Builds a NavigationParkingViewModel from AppAccessors, ParkingStateHolder and
 * NavigationParkingActor. create() stores the three providers; get() resolves them and calls the
 * static provide(), which constructs the view model directly rather than through a module, so each
 * call yields a new instance.
 */
package app.injection;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.component.AppAccessors;
import app.action.navigation.NavigationParkingActor;
import app.store2.ParkingStateHolder;

public final class SharedProviderFactory implements Factory<NavigationParkingViewModel> {
  private final Provider<AppAccessors> contextProvider;

  private final Provider<ParkingStateHolder> settingsProvider;

  private final Provider<NavigationParkingActor> mapperProvider;

  public SharedProviderFactory(Provider<AppAccessors> contextProvider, Provider<ParkingStateHolder> settingsProvider,
      Provider<NavigationParkingActor> mapperProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public NavigationParkingViewModel get() {
    // Providers are resolved left to right: context, settings, then mapper; a throwing provider
    // stops the later ones.
    return provide(contextProvider.get(), settingsProvider.get(), mapperProvider.get());
  }

  public static SharedProviderFactory create(Provider<AppAccessors> contextProvider,
      Provider<ParkingStateHolder> settingsProvider, Provider<NavigationParkingActor> mapperProvider) {
    return new SharedProviderFactory(contextProvider, settingsProvider, mapperProvider);
  }

  public static NavigationParkingViewModel provide(AppAccessors context, ParkingStateHolder settings,
      NavigationParkingActor mapper) {
    // No null check is needed since a constructor never returns null.
    return new NavigationParkingViewModel(context, settings, mapper);
  }
}
