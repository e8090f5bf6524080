/*
 * Static member-injection helpers for the music service. Each method assigns one argument to one
 * field of the given service, with no null check. The four targets are separate fields, so no call
 * order is needed. injectLocationProvider stores a NavigationMusicActor.
 */
package app.di.navigation;

import app.action.navigation.NavigationMusicActor;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.ReportStateProvider;

import ir.obredex.navigation.ui.music.NavigationMusicService;

public final class MusicServiceInjector {

  public static void injectPlaybackSession(NavigationMusicService instance,
      NavigationDataSource playbackSession) {
    instance.playbackSession = playbackSession;
  }

  public static void injectRouteRepository(NavigationMusicService instance,
      AppAccessors routeRepository) {
    instance.routeRepository = routeRepository;
  }

  public static void injectLocationProvider(NavigationMusicService instance,
      NavigationMusicActor locationProvider) {
    instance.locationProvider = locationProvider;
  }

  public static void injectPlayer(NavigationMusicService instance,
      ReportStateProvider player) {
    instance.player = player;
  }
}
