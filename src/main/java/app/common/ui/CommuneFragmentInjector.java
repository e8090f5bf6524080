/*
 * Dagger member injector for CommuneFragment; Builder is the factory creating one per fragment.
 */
package app.common.ui;

import app.commune.ui.CommuneFragment;

import dagger.android.AndroidInjector;

public interface CommuneFragmentInjector extends AndroidInjector<CommuneFragment> {
    interface Builder extends AndroidInjector.Factory<CommuneFragment> {
    }
}
