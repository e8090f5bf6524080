/*
 * Declares the Dagger Android injector for RestrictionSettingsDialogFragment, together with the
 * nested factory type that builds that injector.
 */
package app.common.ui;

import dagger.android.AndroidInjector;

import ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment;

public interface RestrictionSettingsSubcomponent extends AndroidInjector<RestrictionSettingsDialogFragment> {
  public interface Builder extends AndroidInjector.Factory<RestrictionSettingsDialogFragment> {
  }
}
