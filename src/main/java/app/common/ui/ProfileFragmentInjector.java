/*
 * Dagger member injector for ProfileFragment; its Builder factory makes one per fragment instance.
 */
package app.common.ui;

import app.profile.ProfileFragment;

import dagger.android.AndroidInjector;

public interface ProfileFragmentInjector extends AndroidInjector<ProfileFragment> {
    interface Builder extends AndroidInjector.Factory<ProfileFragment> {}
}
