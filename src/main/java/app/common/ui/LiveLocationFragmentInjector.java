/*
 * Dagger injector for LiveLocationFragment; Builder, an AndroidInjector.Factory, creates one
 * injector bound to each fragment instance.
 */
package app.common.ui;

import app.livelocation.LiveLocationFragment;

import dagger.android.AndroidInjector;

public interface LiveLocationFragmentInjector extends AndroidInjector<LiveLocationFragment> {
    interface Builder extends AndroidInjector.Factory<LiveLocationFragment> {}
}
