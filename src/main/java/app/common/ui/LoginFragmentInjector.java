/*
 * Dagger injector for LoginFragment; its Builder factory makes one per fragment instance.
 */
package app.common.ui;

import login.LoginFragment;

import dagger.android.AndroidInjector;

public interface LoginFragmentInjector extends AndroidInjector<LoginFragment> {
    interface Builder extends AndroidInjector.Factory<LoginFragment> {}
}
