// Stand-in for the map renderer (MapLibre SDK): how the location puck would look; the stand-in draws no puck, so it keeps none of it.
package com.mapbox.mapboxsdk.location;

import android.content.Context;

public final class LocationComponentOptions {
  private LocationComponentOptions() {
  }

  public static Builder builder(Context context) {
    return new Builder();
  }

  public static LocationComponentOptions createFromAttributes(Context context, int styleRes) {
    return new LocationComponentOptions();
  }

  public static Builder buildFromAttributes(Context context, int styleRes) {
    return new Builder();
  }

  public static final class Builder {
    public Builder accuracyAnimationEnabled(boolean enabled) {
      return this;
    }

    public Builder compassAnimationEnabled(Boolean enabled) {
      return this;
    }

    public Builder gpsDrawable(int drawableRes) {
      return this;
    }

    public LocationComponentOptions build() {
      return new LocationComponentOptions();
    }
  }
}
