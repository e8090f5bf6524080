/*
 * Dagger injector for EditProfileFragment; its Builder factory creates an injector bound to each
 * fragment instance.
 */
package app.common.ui;

import app.profile.EditProfileFragment;

import dagger.android.AndroidInjector;

public interface EditProfileFragmentInjector extends AndroidInjector<EditProfileFragment> {
    interface Builder extends AndroidInjector.Factory<EditProfileFragment> {}
}
