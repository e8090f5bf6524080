/*
 * Dagger-android injector for NavigationMusicService; the nested Builder is the factory Dagger
 * uses to create it.
 */
package app.di2;

import dagger.android.AndroidInjector;
import ir.obredex.navigation.ui.music.NavigationMusicService;

public interface NavigationMusicServiceInjector extends AndroidInjector<NavigationMusicService> {
    interface Builder extends AndroidInjector.Factory<NavigationMusicService> {
    }
}
