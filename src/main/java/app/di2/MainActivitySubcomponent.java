/*
 * Declares the injector for MainActivity and its factory type, adding no members.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.weldazo.MainActivity;

public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
  interface Builder extends AndroidInjector.Factory<MainActivity> {
  }
}
