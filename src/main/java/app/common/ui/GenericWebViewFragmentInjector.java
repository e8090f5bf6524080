/*
 * Dagger member injector for GenericWebViewFragment; its nested Builder is the
 * AndroidInjector.Factory producing one injector per fragment instance.
 */
package app.common.ui;

import ir.obredex.presentation.webview.GenericWebViewFragment;

import dagger.android.AndroidInjector;

public interface GenericWebViewFragmentInjector extends AndroidInjector<GenericWebViewFragment> {

    interface Builder extends AndroidInjector.Factory<GenericWebViewFragment> {
    }

}
