/*
 * Dagger injector for DestinationSuggestionDialog; Builder is the AndroidInjector.Factory creating
 * one injector for each dialog instance.
 */
package app.common.ui;

import app.suggestion.ui.DestinationSuggestionDialog;

import dagger.android.AndroidInjector;

public interface DestinationSuggestionDialogInjector extends AndroidInjector<DestinationSuggestionDialog> {
    interface Builder extends AndroidInjector.Factory<DestinationSuggestionDialog> {}
}
