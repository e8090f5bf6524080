/*
 * Persists launch options to the default SharedPreferences, then replaces the running activity
 * with the given intent. The two save helpers only queue edits on one editor, which
 * applyAndRestart commits once with apply before any activity is started.
 */
package ir.obredex.navigation.ui;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.util.CommonExtensionsKt;

public class NavigationSettingsApplier {

  /**
   * Saves the given options to the default preferences and restarts the activity with the given
   * intent.
   */
  public static void applyAndRestart(Activity activity, NavigationLaunchOptions options,
      Intent intent) {
    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
    SharedPreferences.Editor editor = preferences.edit();

    saveSimulateRoute(options, editor);
    saveThemePreferences(options, editor);

    // apply updates the in-memory preferences at once and writes to disk in the background, so the
    // restarted activity already sees the new values.
    editor.apply();

    if (CommonExtensionsKt.supportsPictureInPicture(activity)) {
      // setFlags replaces any flags the caller put on the intent; the cleared task is started anew
      // from this intent.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      activity.finishAndRemoveTask();
      activity.startActivity(intent);
    } else {
      // Puts a fresh instance of the current activity class under the new intent, so going back
      // from it returns there.
      Intent parentIntent = new Intent(activity, activity.getClass());
      TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(activity);
      taskStackBuilder.addNextIntent(parentIntent);
      taskStackBuilder.addNextIntent(intent);
      taskStackBuilder.startActivities();
      activity.finish();
    }
  }

  private static void saveSimulateRoute(NavigationLaunchOptions options,
      SharedPreferences.Editor editor) {
    boolean simulateRoute = options.isSimulateRoute();
    editor.putBoolean("navigation_view_simulate_route", simulateRoute);
  }

  private static void saveThemePreferences(NavigationLaunchOptions options,
      SharedPreferences.Editor editor) {
    // Example: light null and dark set gives true, writes only the dark key, and leaves any
    // earlier light value in place because nothing is removed.
    boolean hasCustomTheme = options.getLightTheme() != null || options.getDarkTheme() != null;
    editor.putBoolean("navigation_view_theme_preference", hasCustomTheme);
    if (hasCustomTheme) {
      if (options.getLightTheme() != null) {
        editor.putInt(
            "navigation_view_light_theme", options.getLightTheme()
        );
      }
      if (options.getDarkTheme() != null) {
        editor.putInt("navigation_view_dark_theme", options.getDarkTheme());
      }
    }
  }
}
