/*
 * Static member-injection helpers for the music broadcast receiver. Each method writes one
 * argument into one field of the given receiver, with no null check. The three fields are
 * distinct, so the calls can run in any order.
 */
package app.di.navigation;

import app.action.navigation.NavigationMusicActor;
import app.core.NavigationDataSource;
import app.store2.ReportStateProvider;

import ir.obredex.navigation.ui.music.NavigationMusicBroadcastReceiver;

public final class MusicReceiverInjector {

  public static void injectPlaybackSession(NavigationMusicBroadcastReceiver instance,
      NavigationDataSource playbackSession) {
    instance.playbackSession = playbackSession;
  }

  public static void injectLocationProvider(NavigationMusicBroadcastReceiver instance,
      NavigationMusicActor locationProvider) {
    // The NavigationMusicActor argument is stored in the field named locationProvider.
    instance.locationProvider = locationProvider;
  }

  public static void injectPlayer(NavigationMusicBroadcastReceiver instance,
      ReportStateProvider player) {
    instance.player = player;
  }
}
