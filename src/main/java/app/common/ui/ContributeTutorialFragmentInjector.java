package app.common.ui;

import contributetutorial.ContributeTutorialFragment;

import dagger.android.AndroidInjector;

/**
 * Injector for ContributeTutorialFragment, built per instance through the nested Builder.
 */
public interface ContributeTutorialFragmentInjector extends AndroidInjector<ContributeTutorialFragment> {
    interface Builder extends AndroidInjector.Factory<ContributeTutorialFragment> {}
}
