/*
 * Dagger-android injector for NavigationService, created through its nested Factory-based Builder.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.navigation.core.navigation.NavigationService;

public interface NavigationServiceInjector extends AndroidInjector<NavigationService> {
    interface Builder extends AndroidInjector.Factory<NavigationService> {

    }

}
