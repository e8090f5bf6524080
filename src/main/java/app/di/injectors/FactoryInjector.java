package app.di.injectors;

import androidx.lifecycle.T_2;

public final class FactoryInjector {
  /**
   * Assigns the field directly, so viewModelFactory must stay reachable from this package.
   */
  public static void injectFactory(PoiPhoneFeedbackBottomSheet instance,
      T_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
