/*
 * Declares the Dagger Android injector for WalkNavigationFragment and the factory type that builds
 * it.
 */
package app.common.ui;

import app.navigation.walk.WalkNavigationFragment;

import dagger.android.AndroidInjector;

public interface WalkNavigationSubcomponent extends AndroidInjector<WalkNavigationFragment> {
  public interface Builder extends AndroidInjector.Factory<WalkNavigationFragment> {
  }
}
