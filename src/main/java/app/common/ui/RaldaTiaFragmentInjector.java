package app.common.ui;

import raldatia.RaldaTiaFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for RaldaTiaFragment; the Builder makes one per instance.
 */
public interface RaldaTiaFragmentInjector extends AndroidInjector<RaldaTiaFragment> {
    interface Builder extends AndroidInjector.Factory<RaldaTiaFragment> {}
}
