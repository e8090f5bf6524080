/*
 * Dagger injector for SuggestionOptionsDialog; the nested Builder is the AndroidInjector.Factory
 * creating one injector for each dialog instance.
 */
package app.common.ui;

import app.suggestion.ui.SuggestionOptionsDialog;

import dagger.android.AndroidInjector;

public interface SuggestionOptionsDialogInjector extends AndroidInjector<SuggestionOptionsDialog> {
    interface Builder extends AndroidInjector.Factory<SuggestionOptionsDialog> {}
}
