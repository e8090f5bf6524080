/*
 * Assigns the fragment's view model factory field directly, so injection code can fill it from
 * outside the class.
 */
package ir.obredex.presentation.poi.addmissingplace;

import androidx.lifecycle.ViewModelProvider;

public final class AddEditMissingPlaceFragmentInjector {
  public static void injectViewModelFactory(AddEditMissingPlaceFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
