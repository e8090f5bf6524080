/*
 * Dagger injector for SuggestionDialog; its Builder factory creates one injector per dialog
 * instance.
 */
package app.common.ui;

import app.suggestion.ui.SuggestionDialog;

import dagger.android.AndroidInjector;

public interface SuggestionDialogInjector extends AndroidInjector<SuggestionDialog> {
    interface Builder extends AndroidInjector.Factory<SuggestionDialog> {}
}
