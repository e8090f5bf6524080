/*
 * Member injector that sets a PoiPhoneFeedbackBottomSheet's factory field to the supplied
 * ViewModelProvider.Factory.
 */
package app.di.injectors;

import androidx.lifecycle.ViewModelProvider;

public final class FactoryInjector {
  public static void injectFactory(PoiPhoneFeedbackBottomSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.factory = viewModelFactory;
  }
}
