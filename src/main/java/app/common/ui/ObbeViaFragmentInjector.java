package app.common.ui;

import obbevia.ui.ObbeViaFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ObbeViaFragment, built per instance via the Builder factory.
 */
public interface ObbeViaFragmentInjector extends AndroidInjector<ObbeViaFragment> {
    interface Builder extends AndroidInjector.Factory<ObbeViaFragment> {}
}
