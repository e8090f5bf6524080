/*
 * Dagger-android injector for LiveLocationService; its nested Builder is the factory Dagger uses
 * to create it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.infrastructure.service.LiveLocationService;

public interface LiveLocationServiceInjector extends AndroidInjector<LiveLocationService> {

    interface Builder extends AndroidInjector.Factory<LiveLocationService> {
    }
}
