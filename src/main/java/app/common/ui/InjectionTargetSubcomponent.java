/*
 * Declares the Dagger Android injector for InjectionTarget, along with the factory type that
 * builds that injector.
 */
package app.common.ui;

import dagger.android.AndroidInjector;

import injectable.InjectionTarget;

public interface InjectionTargetSubcomponent extends AndroidInjector<InjectionTarget> {
    interface Builder extends AndroidInjector.Factory<InjectionTarget> {}
}
