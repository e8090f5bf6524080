/*
 * Dagger member injector for QuickAccessSuggestionDialog; the nested Builder is the
 * AndroidInjector.Factory creating one injector for each dialog instance.
 */
package app.common.ui;

import app.suggestion.ui.QuickAccessSuggestionDialog;

import dagger.android.AndroidInjector;

public interface QuickAccessSuggestionDialogInjector extends AndroidInjector<QuickAccessSuggestionDialog> {
    interface Builder extends AndroidInjector.Factory<QuickAccessSuggestionDialog> {}
}
