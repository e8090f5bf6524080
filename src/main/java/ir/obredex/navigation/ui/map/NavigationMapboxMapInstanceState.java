/*
 * Wraps the navigation map's settings so they can travel through a Parcel. writeToParcel writes
 * the settings as one nested parcelable, and CREATOR reads that same single value back into a new
 * instance, so the two must stay in step if fields are added.
 */
package ir.obredex.navigation.ui.map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The navigation map's saved state: its settings, as saveState put them in the bundle.
 */
public class NavigationMapboxMapInstanceState implements Parcelable {

  public static final Creator<NavigationMapboxMapInstanceState> CREATOR =
      new Creator<NavigationMapboxMapInstanceState>() {
        @Override
        public NavigationMapboxMapInstanceState createFromParcel(Parcel in) {
          // Reads with the settings class's own loader so that the nested parcelable's class can
          // be found when the state is restored.
          return new NavigationMapboxMapInstanceState(
              in.readParcelable(NavigationMapSettings.class.getClassLoader()));
        }

        @Override
        public NavigationMapboxMapInstanceState[] newArray(int size) {
          return new NavigationMapboxMapInstanceState[size];
        }
      };

  private final NavigationMapSettings settings;

  NavigationMapboxMapInstanceState(NavigationMapSettings settings) {
    this.settings = settings;
  }

  NavigationMapSettings getSettings() {
    return settings;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(settings, flags);
  }

  @Override
  public int describeContents() {
    return 0;
  }
}
